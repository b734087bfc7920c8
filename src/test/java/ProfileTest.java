/*
 * Checks the Profile tab: which curves the checkboxes draw, the switch to the pressure-angle view,
 * optimisation, saving and the contact-stress view. openProfile chooses a cam type, draws the
 * default law on Trajectorny and then selects Profile. It starts the app only when app is null, so
 * a test can call Ui.start first and edit Geometry fields before the profile is built. The chart
 * holds YChartPoint2f while the model's vectors hold YPoint2f, so assertSamePoints compares them
 * field by field and exactly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import YClass.YChartPoint2f;
import YClass.YPoint2f;
import org.junit.After;
import org.junit.Test;

public class ProfileTest {

  CamShaftApp app;

  @After
  public void close() {
    ((java.awt.Frame) app.getParent()).dispose();
  }

  // the program's own law drawn on the Trajectorny tab, then the Profile tab chosen
  void openProfile(int camType) throws Exception {
    // JUnit 4 makes a new instance for each test method, so app is null here unless this test
    // started the app itself.
    if (app == null) app = Ui.start();
    CamShaftAppTest.camType(app.geometry, camType);
    Ui.tab(app, "Trajectorny");
    Ui.onEdt(() -> {
      app.trajectorny.function(app.trajectorny.chart.functionString, 0, 360, 10, Color.black);
      Ui.paint(app.trajectorny.chart);
    });
    Ui.tab(app, "Profile");
  }

  /**
   * Distance of a drawn point from the chart origin, used as the profile's radius.
   */
  static double radius(Object point) {
    YChartPoint2f p = (YChartPoint2f) point;
    return Math.hypot(p.x, p.y);
  }

  /**
   * A delta of 0 requires the chart to show the model's numbers exactly, in the same order.
   */
  static void assertSamePoints(Vector expected, Vector drawn) {
    assertEquals(expected.size(), drawn.size());
    for (int i = 0; i < expected.size(); i++) {
      assertEquals(((YPoint2f) expected.get(i)).x, ((YChartPoint2f) drawn.get(i)).x, 0);
      assertEquals(((YPoint2f) expected.get(i)).y, ((YChartPoint2f) drawn.get(i)).y, 0);
    }
  }

  @Test
  public void profileCheckboxesChooseTheCurves() throws Exception {
    openProfile(0);
    // The default law is 0 at angle 0, so the first centre point lies at R min, 75.
    int all = app.profile.getData().size();
    // at zero lift the centre curve of a rocker cam starts on R min
    assertEquals(75, radius(app.profile.getData().get(0)), 0.01);
    Ui.onEdt(() -> Ui.toggle(Ui.checkbox(app, "Profile Out"), false));
    // TrajectornyShow is checked only against the values the checkboxes set; 6 and 5 are asserted
    // as they stand.
    assertEquals(6, app.CShaft.TrajectornyShow);
    int centreAndIn = app.profile.getData().size();
    Ui.onEdt(() -> Ui.toggle(Ui.checkbox(app, "Profile In"), false));
    int centre = app.profile.getData().size();
    assertEquals(5, app.CShaft.TrajectornyShow);
    // Each extra curve adds one point fewer than the centre curve has; for example a 37-point
    // centre curve would give 73 points with the inner curve and 109 with all three.
    assertEquals(centre + centre - 1, centreAndIn);
    assertEquals(3 * centre - 2, all);
    Ui.onEdt(() -> Ui.toggle(Ui.checkbox(app, "Profile Center"), false));
    // With no box ticked, the data is an empty vector.
    assertEquals(0, app.profile.getData().size());
  }

  @Test
  public void thrusterCamProfile() throws Exception {
    // Cam type 1 follows the formula in the comment, which reduces to sqrt(R*R+2*X*X); with R 75
    // and X 125 that is sqrt(5625+31250), about 192.03.
    openProfile(1);
    // centre curve at zero lift: sqrt((sqrt(R*R+X*X)+0)^2+X*X)
    assertEquals(Math.sqrt(75 * 75 + 2 * 125 * 125), radius(app.profile.getData().get(0)), 0.01);
  }

  @Test
  public void showAngleTogglesThePressureAngleAndTheProfile() throws Exception {
    openProfile(0);
    Ui.onEdt(() -> Ui.click(app.showAngle));
    // The button's label names the view it will switch to next, and its spaces are part of the
    // exact text.
    assertEquals("Show Profile of CamShaft", app.showAngle.getLabel());
    assertSamePoints(app.CShaft.getAnglePressure(), app.profile.getData());
    Ui.onEdt(() -> Ui.click(app.showAngle));
    assertEquals(" Show Angle of pressure ", app.showAngle.getLabel());
    assertSamePoints(app.CShaft.getProfile(), app.profile.getData());
  }

  @Test
  public void optimizationBringsThePressureAngleWithinAngleMax() throws Exception {
    app = Ui.start();
    // Angle max is set before openProfile so that the optimisation aims at 30 degrees.
    app.geometry.angle.setText("30");
    openProfile(1);
    assertTrue(app.CShaft.getAnglePressureMax() > 30);
    Ui.onEdt(() -> Ui.click(app.opt));
    // R min grows by halving steps until the largest angle stands at Angle max, within Precision's step
    assertEquals(30, app.CShaft.getAnglePressureMax(), 0.05);
    assertTrue(Float.parseFloat(app.geometry.angle.getText()) <= 30);
    assertTrue(app.CShaft.R > 75);
    // The new R is written back as Java's text form of the float.
    assertEquals(app.CShaft.R + "", app.geometry.R.getText());
  }

  @Test
  public void rockerOptimizationKeepsTheBestGeometryItFound() throws Exception {
    openProfile(0);
    float before = app.CShaft.getAnglePressureMax();
    Ui.onEdt(() -> Ui.click(app.opt));
    float reported = Float.parseFloat(app.geometry.angle.getText());
    // The rocker optimisation is only required to improve on the starting angle, not to reach
    // Angle max.
    assertTrue(reported < before);
    // the X, Y, L, R written back are the ones that give the angle reported
    assertEquals(reported, app.CShaft.getAnglePressureMax(), 1e-4);
    // The fields must show the model's own values, so the geometry left in the model is the one
    // that gives the reported angle.
    assertEquals(app.CShaft.X + "", app.geometry.X.getText());
    assertEquals(app.CShaft.L + "", app.geometry.L.getText());
  }

  @Test
  public void saveWritesTheChosenCurve() throws Exception {
    openProfile(0);
    File file = File.createTempFile("profile", ".txt");
    file.deleteOnExit();
    // After save, TrajectornyShow is 9; the test sets 3 so that getProfile returns the curve the
    // file should hold, one "x y" line per point.
    app.CShaft.save(file.getPath(), 2);
    assertEquals(9, app.CShaft.TrajectornyShow);
    app.CShaft.TrajectornyShow = 3;
    Vector out = app.CShaft.getProfile();
    List<String> lines = Files.readAllLines(file.toPath());
    assertEquals(out.size(), lines.size());
    for (int i = 0; i < lines.size(); i++) {
      YPoint2f p = (YPoint2f) out.get(i);
      assertEquals(p.x + " " + p.y, lines.get(i));
    }
  }

  @Test
  public void contactDrawsTheStressOrShowsTheError() throws Exception {
    openProfile(0);
    Ui.onEdt(() -> Ui.click(app.showContact));
    // With the default fields no error is shown, and the drawn stress equals the model's
    // getContact(1, 5, 300) point for point.
    assertEquals("CamShaft v-1.03", app.StatusLine.getText());
    Vector contact = app.CShaft.getContact(1, 5, 300);
    assertTrue(contact.size() > 0);
    assertSamePoints(contact, app.profile.getData());
    // A modulus that is not a number reports the exception and turns the status line yellow.
    app.E.setText("steel");
    Ui.onEdt(() -> Ui.click(app.showContact));
    assertTrue(app.StatusLine.getText().startsWith("java.lang.NumberFormatException"));
    assertEquals(Color.yellow, app.StatusLine.getBackground());
  }
}
