/*
 * Drives the CamShaft program through its Geometry, Trajectorny and Profile tabs the way a user
 * would. Each test starts a fresh window with Ui.start and stores it in app, and close then hides
 * and disposes that window, so every test must assign app. Changing tabs is what copies Geometry's
 * text fields into the shared CShaft model. When a value is rejected, the failure is shown on the
 * status line and the model keeps its earlier values. camType imitates a user's choice in the
 * cam-type list, which swaps the picture and hides or shows input rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.junit.After;
import org.junit.Test;

public class CamShaftAppTest {

  CamShaftApp app;

  @After
  public void close() {
    // Runs after every test; the frame is the parent of the app component that Ui.start found.
    app.getParent().setVisible(false);
    ((java.awt.Frame) app.getParent()).dispose();
  }

  /**
   * Choice.select changes the selection without firing item events, so every listener is called by
   * hand with the newly selected item, as a real choice would.
   */
  static void camType(Geometry geometry, int index) throws Exception {
    Ui.onEdt(() -> {
      geometry.typeCamShaft.select(index);
      for (ItemListener l : geometry.typeCamShaft.getItemListeners())
        l.itemStateChanged(new ItemEvent(geometry.typeCamShaft, ItemEvent.ITEM_STATE_CHANGED, geometry.typeCamShaft.getSelectedItem(), ItemEvent.SELECTED));
    });
  }

  @Test
  public void startsWithStatusLineAndThreeTabs() throws Exception {
    app = Ui.start();
    // The frame title and the first status text are the same string, and later tests use it as the
    // "no error" state.
    assertEquals("CamShaft v-1.03", ((java.awt.Frame) app.getParent()).getTitle());
    assertEquals("CamShaft v-1.03", app.StatusLine.getText());
    assertEquals("Geometry", app.tabPanel.getSelectedPanelLabel());
    // next walks the tabs in the order they were added.
    app.tabPanel.next();
    assertEquals("Trajectorny", app.tabPanel.getSelectedPanelLabel());
    app.tabPanel.next();
    assertEquals("Profile", app.tabPanel.getSelectedPanelLabel());
  }

  @Test
  public void leavingGeometryCopiesItsFieldsOrShowsTheError() throws Exception {
    app = Ui.start();
    // Only X, L and Precision are typed; Y 100, d 12, R 75 and Angle 45 are the field defaults
    // copied unchanged, and TypeCamShaft 0 is the default cam type.
    app.geometry.X.setText("110");
    app.geometry.L.setText("90");
    app.geometry.prec.setText("2");
    Ui.tab(app, "Trajectorny");
    assertEquals(110, app.CShaft.X, 0);
    assertEquals(100, app.CShaft.Y, 0);
    assertEquals(90, app.CShaft.L, 0);
    assertEquals(12, app.CShaft.d, 0);
    assertEquals(75, app.CShaft.R, 0);
    assertEquals(45, app.CShaft.angle, 0);
    assertEquals(2, app.CShaft.precision, 0);
    assertEquals(0, app.CShaft.TypeCamShaft);

    // L=0 is refused, and CShaft.L stays 90, so a rejected tab change leaves the model as it was.
    Ui.tab(app, "Geometry");
    app.geometry.L.setText("0");
    Ui.tab(app, "Profile");
    assertEquals("Geometry: Error L<=0", app.StatusLine.getText());
    assertEquals(Color.yellow, app.StatusLine.getBackground());
    assertEquals(90, app.CShaft.L, 0);

    // With X 110 and Y 100, sqrt(12100+10000) is about 148.7, and 148.7-10 = 138.7 exceeds R min
    // 75, so this check fails; with L 90 it gives 58.7, which passes.
    app.geometry.L.setText("10");
    Ui.tab(app, "Trajectorny");
    assertEquals("Geometry: Error R min < sqrt(X*X+Y*Y)-L", app.StatusLine.getText());

    // Text that is not a number reports the exception's class name, and the model still keeps L
    // 90.
    app.geometry.L.setText("ten");
    Ui.tab(app, "Profile");
    assertTrue(app.StatusLine.getText().startsWith("Geometry: java.lang.NumberFormatException"));
    assertEquals(90, app.CShaft.L, 0);

    Ui.tab(app, "Geometry");
    app.geometry.L.setText("90");
    // Once the values are valid again, a successful change puts the title back on the status line
    // and records the chosen cam type.
    camType(app.geometry, 1);
    Ui.tab(app, "Trajectorny");
    assertEquals("CamShaft v-1.03", app.StatusLine.getText());
    assertEquals(1, app.CShaft.TypeCamShaft);
  }

  @Test
  public void camTypeSwapsThePictureAndTheRows() throws Exception {
    app = Ui.start();
    Image n0 = app.geometry.img.getImage();
    camType(app.geometry, 1);
    Image n1 = app.geometry.img.getImage();
    // The images are compared by identity: each cam type installs a different Image object.
    assertNotSame(n0, n1);
    assertFalse(app.geometry.Y.isVisible());
    assertFalse(app.geometry._L.isVisible());
    assertFalse(app.geometry.L_.isVisible());
    assertTrue(app.geometry.X.isVisible());
    camType(app.geometry, 0);
    assertNotSame(n1, app.geometry.img.getImage());
    assertTrue(app.geometry.Y.isVisible());
    assertTrue(app.geometry._L.isVisible());
  }

  @Test
  public void leavingTrajectornyHandsTheCurveToTheCamShaft() throws Exception {
    app = Ui.start();
    Ui.tab(app, "Trajectorny");
    Ui.onEdt(() -> {
      // 0 to 360 in steps of 10 gives 37 points, counting both ends; functionString is the default
      // law the Function dialog offers.
      app.trajectorny.function(app.trajectorny.chart.functionString, 0, 360, 10, Color.black);
      Ui.paint(app.trajectorny.chart);
    });
    Ui.tab(app, "Profile");
    assertEquals(37, app.CShaft.Trajectorny.size());
    // The model holds the very Vector the chart returns, not a copy.
    assertSame(app.trajectorny.getDataAll(), app.CShaft.Trajectorny);
    assertTrue(app.profile.getData().size() > 0);
  }
}
