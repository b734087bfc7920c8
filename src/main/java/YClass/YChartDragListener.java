/*
 * Handles drags on the chart. In mode 3, with a point picked by the press handler, it stores
 * getRealPoint's result for the cursor at that index of chart.data and repaints. Separately, when
 * chart.coordinates is set, it shows that point in chart.x_y.
 */
package YClass;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class YChartDragListener extends MouseMotionAdapter {
    
    private final YChart chart;
    
    YChartDragListener(YChart cht) {
        chart = cht;
    }
    
    @Override
    public void mouseDragged(MouseEvent e) {
        
        YChartPoint2f pnt;
        
        // indexMovePoint comes from YChartPressListener; -1 is treated as no point picked.
        if(chart.data!=null && chart.indexMovePoint!=-1 && chart.modePoint==3) {
            chart.data.setElementAt(chart.getRealPoint(e.getX(),e.getY()),chart.indexMovePoint);
            chart.repaint();
        }
        
        if(chart.coordinates) {
            pnt = chart.getRealPoint(e.getX(),e.getY());
            // A point with an infinite coordinate is not shown, and the window is not raised.
            if(Float.NEGATIVE_INFINITY!=pnt.x && Float.POSITIVE_INFINITY!=pnt.x &&
               Float.NEGATIVE_INFINITY!=pnt.y && Float.POSITIVE_INFINITY!=pnt.y ) {
                chart.x_y.setText(pnt.x+","+pnt.y);
                chart.coordinatesWindow.toFront();
            }
        }
    }
}
