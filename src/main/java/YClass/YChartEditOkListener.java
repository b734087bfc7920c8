/*
 * On a click, parses PointX and PointY as floats, stores the point at indexEditPoint in
 * chart.data, repaints and closes chart.dialog. If anything throws, an error YDialog shows the
 * exception and the edit dialog stays open.
 */
package YClass;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YChartEditOkListener extends MouseAdapter {

    private final YChart chart;

    YChartEditOkListener(YChart c) {
        chart = c;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        
        float x, y;

        try {

            // Both fields are parsed before data changes, so an invalid Y leaves the point
            // unchanged.
            x = Float.valueOf(chart.PointX.getText()).floatValue();
            y = Float.valueOf(chart.PointY.getText()).floatValue();

            chart.data.setElementAt(new YChartPoint2f(x, y), chart.indexEditPoint);
            chart.repaint();
            chart.dialog.dispose();

        } catch(Exception ee) {
            YDialog error = new YDialog(chart.parentOf(), "Error!", "Error: "+ee, true);
            error.show();
            System.out.println( ee );
        }
    }
}
