/*
 * Starts the program through its main method and returns the app component, then imitates user
 * actions by dispatching AWT events straight to components. onEdt runs test code on the event
 * thread and waits for it, rethrowing any failure so that assertions inside it fail the test.
 * dialog polls for windows opened asynchronously, and all searches a container tree in order, so
 * callers can pick fields by index.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

// Test helpers: the program started as its main starts it, and the user's clicks on its components
class Ui {

  /**
   * Like Runnable, but allowed to throw checked exceptions.
   */
  interface Action { void run() throws Exception; }

  static CamShaftApp start() throws Exception {
    // Disposing every frame left by earlier tests means the search below finds only the new
    // window.
    for (Frame f : Frame.getFrames()) f.dispose();
    CamShaftApp.main(new String[0]);
    // A one-element array lets the lambda hand its result back.
    final CamShaftApp[] app = new CamShaftApp[1];
    onEdt(() -> {
      for (Frame f : Frame.getFrames())
        if (f.isShowing() && f.getTitle().equals("CamShaft v-1.03")) app[0] = (CamShaftApp) f.getComponent(0);
    });
    return app[0];
  }

  static void onEdt(Action a) throws Exception {
    Throwable[] thrown = new Throwable[1];
    // invokeAndWait would wrap a failure in InvocationTargetException; catching inside keeps the
    // original, so an AssertionError reaches JUnit as itself.
    EventQueue.invokeAndWait(() -> {
      try { a.run(); } catch (Throwable e) { thrown[0] = e; }
    });
    if (thrown[0] instanceof Error) throw (Error) thrown[0];
    if (thrown[0] != null) throw (Exception) thrown[0];
  }

  static void mouse(Component c, int id, int x, int y) {
    // dispatchEvent delivers the event at once on the calling thread, with no modifiers, one click
    // and the first button.
    c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  static void click(Component c) {
    // The whole press, release and click sequence is sent, so a handler on any of the three sees
    // it.
    mouse(c, MouseEvent.MOUSE_PRESSED, 1, 1);
    mouse(c, MouseEvent.MOUSE_RELEASED, 1, 1);
    mouse(c, MouseEvent.MOUSE_CLICKED, 1, 1);
  }

  static void toggle(Checkbox box, boolean state) {
    // setState fires no item events, so the listeners are called by hand, as camType does for a
    // Choice.
    box.setState(state);
    for (ItemListener l : box.getItemListeners())
      l.itemStateChanged(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
  }

  // the user's press on a tab: YTabPanel selects it, then the program sees the click
  static void tab(CamShaftApp app, String label) throws Exception {
    onEdt(() -> {
      // setPanel throws IllegalArgumentException for an unknown label.
      app.tabPanel.setPanel(label);
      mouse(app.tabPanel, MouseEvent.MOUSE_CLICKED, 5, 5);
    });
  }

  static void paint(Component c) {
    // BufferedImage rejects a zero width or height, so the component must already have a size.
    c.paint(new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
  }

  static Dialog dialog(String title) throws InterruptedException {
    // 100 tries 50 ms apart wait about 5 seconds before failing.
    for (int i = 0; i < 100; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals(title)) return (Dialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  /**
   * Depth first, in component order, including nested containers; the order is what gives
   * fields.get(0) and the rest their meaning.
   */
  static <T> List<T> all(Container in, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component c : in.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(all((Container) c, type));
    }
    return found;
  }

  static Button button(Container in, String label) {
    // The first button with that label wins.
    for (Button b : all(in, Button.class)) if (b.getLabel().equals(label)) return b;
    throw new AssertionError("no button " + label);
  }

  static Checkbox checkbox(Container in, String label) {
    for (Checkbox b : all(in, Checkbox.class)) if (b.getLabel().equals(label)) return b;
    throw new AssertionError("no checkbox " + label);
  }
}
