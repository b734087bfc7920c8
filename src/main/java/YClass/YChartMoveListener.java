/*
 * While the mouse moves with no button held and chart.coordinates is on, writes getRealPoint's
 * result for the cursor as "x,y" into chart.x_y and raises coordinatesWindow; a point with an
 * infinite coordinate is not shown.
 */
package YClass;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class YChartMoveListener extends MouseMotionAdapter {
    
    private final YChart chart;

    YChartMoveListener(YChart cht) {
        chart = cht;
    }
    
    @Override
    public void mouseMoved(MouseEvent e) {
        YChartPoint2f pnt;

        if(chart.coordinates) {
            pnt = chart.getRealPoint(e.getX(),e.getY());
            if(Float.NEGATIVE_INFINITY!=pnt.x && Float.POSITIVE_INFINITY!=pnt.x &&
               Float.NEGATIVE_INFINITY!=pnt.y && Float.POSITIVE_INFINITY!=pnt.y ) {
                chart.x_y.setText(pnt.x+","+pnt.y);
                chart.coordinatesWindow.toFront();
            }
        }
    }
}
