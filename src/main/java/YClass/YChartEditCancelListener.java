/*
 * On a click, closes chart.dialog without touching chart.data, so whatever was typed is dropped.
 */
package YClass;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YChartEditCancelListener extends MouseAdapter {

    private final YChart chart;
    
    YChartEditCancelListener(YChart c) {
        chart = c;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        chart.dialog.dispose();
    }
}
