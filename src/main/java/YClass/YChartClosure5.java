package YClass;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YChartClosure5 extends MouseAdapter {

    private final YChart chart;
    
    YChartClosure5(YChart c) {
        chart = c;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        chart.dialog.dispose();
    }
}
