/*
 * Tests the Trajectorny tab's chart editor: the Function dialog, mouse editing in each point mode,
 * the three curve modes, and saving and opening point files. open starts a fresh app on this tab
 * and keeps its chart, and close disposes the frame. The tests press real pixels, so pixelOf
 * measures the chart's scale each time it is called instead of assuming it. Modal dialogs block
 * whoever opens them, so they are opened with invokeLater and then found from the test thread by
 * polling Ui.dialog. The point modes used are 0 adds at the end, 1 opens the edit dialog, 2
 * inserts, 3 drags and 4 deletes, as the assertions show.
 */
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.TextField;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import YClass.YChart;
import YClass.YChartPoint2f;
import YClass.YPoint2f;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TrajectornyTest {

  CamShaftApp app;
  YChart chart;

  @Before
  public void open() throws Exception {
    app = Ui.start();
    Ui.tab(app, "Trajectorny");
    chart = app.trajectorny.chart;
  }

  @After
  public void close() {
    ((java.awt.Frame) app.getParent()).dispose();
  }

  /**
   * Builds chart data from x,y pairs; an odd-length argument list would read past the end.
   */
  static Vector points(float... xy) {
    Vector v = new Vector();
    for (int i = 0; i < xy.length; i += 2) v.addElement(new YChartPoint2f(xy[i], xy[i + 1]));
    return v;
  }

  YChartPoint2f point(int i) {
    return (YChartPoint2f) chart.getData().get(i);
  }

  void assertPoint(float x, float y, Object p, float within) {
    assertEquals(x, ((YChartPoint2f) p).x, within);
    assertEquals(y, ((YChartPoint2f) p).y, within);
  }

  // the pixel of the chart's point (x,y): the chart's scale is read off two points added at known pixels
  Point pixelOf(float x, float y) {
    // Painting first lets the chart set its size and scale before pixels are mapped.
    Ui.paint(chart);
    int mode = chart.getModePoint();
    chart.setModePoint(0);
    Ui.mouse(chart, MOUSE_PRESSED, 100, 100);
    Ui.mouse(chart, MOUSE_PRESSED, 200, 200);
    Vector d = chart.getData();
    YChartPoint2f b = (YChartPoint2f) d.remove(d.size() - 1), a = (YChartPoint2f) d.remove(d.size() - 1);
    chart.setModePoint(mode);
    // The mapping is linear in each axis; if the two test points were x 0 and x 10, then x 5 maps
    // to 100+5*100/10 = 150. A y axis that grows upward gives b.y below a.y and a negative scale,
    // which the same formula handles.
    return new Point(Math.round(100 + (x - a.x) * 100 / (b.x - a.x)), Math.round(100 + (y - a.y) * 100 / (b.y - a.y)));
  }

  void pressOn(int mode, float x, float y) {
    // The pixel is found before the mode is set, because pixelOf itself presses in mode 0.
    Point p = pixelOf(x, y);
    chart.setModePoint(mode);
    Ui.mouse(chart, MOUSE_PRESSED, p.x, p.y);
  }

  @Test
  public void functionDialogComputesThePointsOrShowsAnError() throws Exception {
    EventQueue.invokeLater(() -> Ui.click(Ui.button(app, "Function")));
    Dialog dialog = Ui.dialog("Function");
    List<TextField> fields = Ui.all(dialog, TextField.class);
    // The fields are, in order, formula, from, to and step.
    assertEquals("(sin(x/180*pi)^2-sin(x/180*pi))*50", fields.get(0).getText());
    Ui.onEdt(() -> {
      fields.get(0).setText("2*x*x");
      fields.get(1).setText("-2");
      fields.get(2).setText("3");
      fields.get(3).setText("1");
      Ui.click(Ui.button(dialog, "OK"));
    });
    // From -2 to 3 in steps of 1 gives 6 points; 2*x*x is 8 at -2 and 18 at 3.
    assertEquals(6, chart.getData().size());
    assertPoint(-2, 8, point(0), 1e-4f);
    assertPoint(3, 18, point(5), 1e-4f);

    EventQueue.invokeLater(() -> Ui.click(Ui.button(app, "Function")));
    Dialog again = Ui.dialog("Function");
    Ui.onEdt(() -> Ui.all(again, TextField.class).get(3).setText("one"));
    EventQueue.invokeLater(() -> Ui.click(Ui.button(again, "OK")));
    // A step that is not a number opens an Error! dialog, and the chart keeps its earlier 6
    // points.
    Dialog error = Ui.dialog("Error!");
    Ui.onEdt(() -> {
      error.dispose();
      again.dispose();
    });
    assertEquals(6, chart.getData().size());
  }

  @Test
  public void pointsAreAddedInsertedEditedMovedDeletedAndCleared() throws Exception {
    Ui.onEdt(() -> {
      app.trajectorny.setData(points(0, 0, 10, 10, 20, 0));
      // Mode 2 inserts between the first two points, so the new point is at index 1.
      pressOn(2, 5, 3);
      assertEquals(4, chart.getData().size());
      // A tolerance of 0.2 covers rounding to whole pixels.
      assertPoint(5, 3, point(1), 0.2f);
      pressOn(0, 25, 5);
      assertEquals(5, chart.getData().size());
      assertPoint(25, 5, point(4), 0.2f);

      // The target is measured before the press so that pixelOf's own presses do not come between
      // the press and the drag.
      Point to = pixelOf(12, 8);
      // After the insert, (10,10) has moved to index 2.
      pressOn(3, 10, 10);
      Ui.mouse(chart, MOUSE_DRAGGED, to.x, to.y);
      assertPoint(12, 8, point(2), 0.2f);

      pressOn(4, 12, 8);
      assertEquals(4, chart.getData().size());
      // Deleting the moved point leaves the untouched (20,0) at index 2 with its exact values.
      assertPoint(20, 0, point(2), 0);
    });

    // Mode 1 opens a modal dialog, so the press runs later on the event thread while the test
    // waits for the dialog.
    EventQueue.invokeLater(() -> pressOn(1, 20, 0));
    Dialog dialog = Ui.dialog("Edit Point");
    List<TextField> fields = Ui.all(dialog, TextField.class);
    assertEquals("20.0", fields.get(0).getText());
    Ui.onEdt(() -> {
      fields.get(0).setText("21");
      fields.get(1).setText("-4");
      Ui.click(Ui.button(dialog, "OK"));
    });
    assertPoint(21, -4, point(2), 0);

    Ui.onEdt(() -> Ui.click(Ui.button(app, "Clear")));
    // Clear leaves no data at all rather than an empty vector.
    assertNull(chart.getData());
  }

  @Test
  public void deletingOneOfTwoPointsKeepsTheirWindow() throws Exception {
    Ui.onEdt(() -> {
      app.trajectorny.setData(points(0, 0, 10, 20));
      pressOn(4, 10, 20);
    });
    assertEquals(1, chart.getData().size());
    // The window still spans both original points, (0,0) to (10,20), after one of them is removed.
    YPoint2f[] window = chart.getWindowSize();
    assertEquals(0, window[0].x, 0);
    assertEquals(0, window[0].y, 0);
    assertEquals(10, window[1].x, 0);
    assertEquals(20, window[1].y, 0);
  }

  @Test
  public void curvesRunSmoothlyFromTheFirstToTheLastPoint() throws Exception {
    for (int mode = 1; mode <= 3; mode++) {
      // A lambda can only read an effectively final local, so the loop counter is copied.
      int curve = mode;
      Ui.onEdt(() -> {
        app.trajectorny.setData(points(0, 0, 10, 20, 20, -5, 30, 15, 40, 0));
        app.trajectorny.setModeCurve(curve);
        Ui.paint(chart);
        assertEquals(5, chart.getData().size());
        Vector all = app.trajectorny.getDataAll();
        // More than 20 drawn points from 5 given ones, with every step under 5 units, shows the
        // curve is interpolated rather than a polyline through the given points.
        assertTrue(all.size() > 20);
        YPoint2f first = (YPoint2f) all.get(0), end = first;
        assertEquals(0, first.x, 0.01);
        assertEquals(0, first.y, 0.01);
        for (int i = 1; i < all.size(); i++) {
          YPoint2f p = (YPoint2f) all.get(i - 1), q = (YPoint2f) all.get(i);
          assertTrue("mode " + curve + " step " + i, Math.hypot(q.x - p.x, q.y - p.y) < 5);
          // The end is the rightmost drawn point, not the last element.
          if (q.x > end.x) end = q;
        }
        assertEquals(40, end.x, 0.01);
        assertEquals(0, end.y, 0.01);
      });
    }
  }

  @Test
  public void savedPointsAreOpenedAgain() throws Exception {
    File file = File.createTempFile("chart", ".txt");
    file.deleteOnExit();
    Ui.onEdt(() -> {
      // 1.5, -2 and 20.25 are exact in binary floating point, so the reopened values can be
      // compared with a delta of 0.
      app.trajectorny.setData(points(0, 1.5f, 10, -2, 20.25f, 3));
      app.trajectorny.save(file.getPath());
      app.trajectorny.clearData();
      app.trajectorny.open(file.getPath());
    });
    assertEquals(3, chart.getData().size());
    assertPoint(0, 1.5f, point(0), 0);
    assertPoint(10, -2, point(1), 0);
    assertPoint(20.25f, 3, point(2), 0);
  }

  @Test
  public void openKeepsALastLineWithoutNewlineAndClosesTheFile() throws Exception {
    File file = File.createTempFile("chart", ".txt");
    file.deleteOnExit();
    // The last line has no newline and must still be read.
    Files.write(file.toPath(), "0 1\n2 3\n4 5".getBytes());
    // /proc/self/fd lists this process's open descriptors, so the test needs Linux; 20 opens may
    // add fewer than 10 descriptors.
    int handles = new File("/proc/self/fd").list().length;
    Ui.onEdt(() -> {
      for (int i = 0; i < 20; i++) app.trajectorny.open(file.getPath());
    });
    assertTrue(new File("/proc/self/fd").list().length < handles + 10);
    assertEquals(3, chart.getData().size());
    assertPoint(4, 5, point(2), 0);
  }
}
