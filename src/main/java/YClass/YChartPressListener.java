/*
 * Routes a mouse press by chart.modePoint. Modes 0, 1, 2 and 4 pass the press position to
 * addPoint, editPoint, insertPoint and deletePoint. Mode 3 records which point the drag handler
 * will move, and any other value does nothing.
 */
package YClass;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class YChartPressListener extends MouseAdapter {
    
    private final YChart chart;

    YChartPressListener(YChart c) {
        chart = c;
    }

    @Override
    public void mousePressed(MouseEvent e) {                        
        
        switch (chart.modePoint) {
        case 0:
            // add point
            chart.addPoint(e.getX(),e.getY());
            break;
        
        case 1:
            // edit point
            chart.editPoint(e.getX(),e.getY());
            break;

        case 2:
            // insert point
            chart.insertPoint(e.getX(),e.getY());
            break;

        case 3:
            // move point
            chart.indexMovePoint = chart.getIndexPoint(e.getX(),e.getY());
            chart.window[0] = new YPoint2f();
            chart.window[1] = new YPoint2f();
            break;

        case 4:
            // delete point
            chart.deletePoint(e.getX(),e.getY());
            break;

        default:
            break;
        }
    }
    
}
