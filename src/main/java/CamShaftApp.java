/*
 * Builds an AWT applet, also runnable from main in its own frame, that edits cam-shaft input on
 * three tabs and plots results from one shared CamShaft object. Geometry and trajectory input is
 * copied into that object only when a click on the tab panel leaves their tab, after parsing and
 * range checks. Entering the Profile tab then redraws the chart from getProfile. Profile-tab
 * buttons replot pressure angle or contact data, run an optimization that writes values back into
 * the Geometry fields, and save one chosen profile to a file. Errors tint the status label yellow
 * and normal messages restore its colour.
 */
import YClass.YChart;
import YClass.YChartControl;
import YClass.YChartPoint2f;
import YClass.YDialog;
import YClass.YPoint2f;
import YClass.YTabPanel;
import YClass.YVerticalFlowLayout;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Vector;

public class CamShaftApp extends Applet {
  /**
   * Model state shared by every listener below: tab commits write into it and each chart redraw
   * reads from it.
   */
  CamShaft CShaft = new CamShaft();
  boolean isStandalone = false;
  URL url;
  /**
   * Label of the tab that was selected at the last handled click; the tab listener compares it
   * with the new selection to detect a switch.
   */
  String CurrentTabLabel;
  Panel panel1 = new Panel(new BorderLayout());
  Panel panelProfile = new Panel(new BorderLayout());
  Label StatusLine = new Label();
  YTabPanel tabPanel = new YTabPanel();
  Geometry geometry;
  YChartControl trajectorny = new YChartControl();
  YChart profile = new YChart();
  Button showAngle;
  Button opt;
  Button showContact;
  TextField Pmax;
  TextField B;
  TextField E;
  private Checkbox ProfileIn=new Checkbox("Profile In",true);
  private Checkbox ProfileOut=new Checkbox("Profile Out",true);
  private Checkbox ProfileCenter=new Checkbox("Profile Center",true);
  YDialog sfd;
  CheckboxGroup cbg;
  /**
   * Profile chosen in the save dialog: 0 means nothing chosen, and 1, 2 or 3 mean In, Out or
   * Center.
   */
  int k;



//Construct the applet
  public CamShaftApp() {
  }
//Initialize the applet
  public void init() {
    // When run from main there is no applet stub, so getCodeBase fails and the base URL is built
    // from the working directory instead; if that also fails, url stays null.
    try {
      url = this.getCodeBase();
    }catch(Exception e) {
        try{
          // The trailing separator makes relative names such as the Geometry images resolve inside
          // this directory rather than replacing its last path segment.
          url = new URL("file:///"+new File("").getAbsolutePath()+System.getProperty("file.separator"));
        }
        catch(Exception e1) {}
    }
    setBackground(SystemColor.control);
    setStatusLine("CamShaft v-1.03");

    panelProfile.add(profile,"Center");
    Panel panel=new Panel(new YVerticalFlowLayout());
    panelProfile.add(panel,"East");
    opt=new Button("Optimization");
    opt.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        opt.setEnabled(false);
        // Only a positive return counts as success; the chart goes back to profile view and the
        // optimized X, Y, L, R and the returned value (shown as Angle max) are written into the
        // Geometry fields, otherwise those fields keep their text.
        float h=CShaft.Optimization();
        if(h>0)
        {
          showAngle.setLabel(" Show Angle of pressure ");
          profile.setData(PointToChartPoint(CShaft.getProfile()));
          profile.setProportional(true);

          geometry.X.setText(CShaft.X+"");
          geometry.Y.setText(CShaft.Y+"");
          geometry.L.setText(CShaft.L+"");
          geometry.R.setText(CShaft.R+"");
          geometry.angle.setText(h+"");
        }
        opt.setEnabled(true);
      }
    });
    showAngle=new Button (" Show Angle of pressure ");
    showAngle.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The button label doubles as the toggle state: the pressure-angle view uses free axes and
        // the profile view uses proportional axes.
        if(showAngle.getLabel().equals(" Show Angle of pressure "))
        {
          showAngle.setLabel("Show Profile of CamShaft");
          profile.setData(PointToChartPoint(CShaft.getAnglePressure()));
          profile.setProportional(false);
        }
        else
        {
          showAngle.setLabel(" Show Angle of pressure ");
          profile.setData(PointToChartPoint(CShaft.getProfile()));
          profile.setProportional(true);
        }
      }
    });

    showContact=new Button("Contact");
    showContact.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        try{
          // A non-numeric or empty field makes the Float constructor throw; that exception, or any
          // from getContact, is shown as an error and the chart keeps its previous data.
          float pmax=new Float(Pmax.getText()).floatValue();
          float b=new Float(B.getText()).floatValue();
          float egm=new Float(E.getText()).floatValue();
          profile.setData(PointToChartPoint(CShaft.getContact(pmax,b,egm)));
          profile.setProportional(false);
          setStatusLine("CamShaft v-1.03");
        }
        catch(Exception ex) {
          setError(ex+"");
        }
      }
    });

    // These are assigned after the listeners above are created, which works because the listeners
    // read the fields only when clicked.
    Pmax=new TextField("1",3);
    B=new TextField("5",3);
    E=new TextField("300",3);

    // The three checkboxes add or remove weights 1, 3 and 5, and every subset has a distinct sum
    // (0, 1, 3, 4, 5, 6, 8, 9), so the total shows which profiles are on; each change redraws the
    // profile.
    ProfileIn.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if(ProfileIn.getState()) CShaft.TrajectornyShow+=1;
        else CShaft.TrajectornyShow-=1;
        profile.setProportional(true);
        profile.setData(PointToChartPoint(CShaft.getProfile()));
      }
    });
    ProfileOut.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if(ProfileOut.getState()) CShaft.TrajectornyShow+=3;
        else CShaft.TrajectornyShow-=3;
        profile.setProportional(true);
        profile.setData(PointToChartPoint(CShaft.getProfile()));
      }
    });
    ProfileCenter.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e){
        if(ProfileCenter.getState()) CShaft.TrajectornyShow+=5;
        else CShaft.TrajectornyShow-=5;
        profile.setProportional(true);
        profile.setData(PointToChartPoint(CShaft.getProfile()));
      }
    });
    Button button=new Button("Save Profile");
    button.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e) {
        // k is reset so that Cancel, or closing the dialog, leaves it at 0 and skips saving.
        k=0;
        Frame parentFrame = parentOf();
        sfd = new YDialog(parentFrame, "Select profile");
        sfd.setLayout(new YVerticalFlowLayout());
        cbg=new CheckboxGroup();
        sfd.add(new Checkbox("Profile In",cbg,true));
        sfd.add(new Checkbox("Profile Out",cbg,false));
        sfd.add(new Checkbox("Profile Center",cbg,false));
        Panel p=new Panel();
        Button ok=new Button("OK");
        ok.addMouseListener(new MouseAdapter() {
          public void mouseReleased(MouseEvent e) {
            // The group starts with Profile In selected, so the selection is never empty here; the
            // label is mapped to 1, 2 or 3.
            Checkbox ch=cbg.getSelectedCheckbox();
            if(ch.getLabel().equals("Profile In")) k=1;
            else if(ch.getLabel().equals("Profile Out")) k=2;
            else if(ch.getLabel().equals("Profile Center")) k=3;
            sfd.dispose();
          }
        });
        Button cancel=new Button("Cancel");
        cancel.addMouseListener(new MouseAdapter() {
          public void mouseReleased(MouseEvent e) {
            sfd.dispose();
          }
        });
        p.add(ok);
        p.add(cancel);
        sfd.add(p);
        sfd.show();
        // Reading k here relies on show() not returning until OK or Cancel disposes the dialog.
        if(k!=0)
        {
          FileDialog fd = new FileDialog(parentFrame, "File Dialog", FileDialog.SAVE);
          fd.show();
          // getFile is null when the file dialog is cancelled; otherwise the directory and file
          // name are joined directly.
          if(fd.getFile()!=null)
            CShaft.save(fd.getDirectory()+fd.getFile(),k);
        }
      }
    });
    panel.add(ProfileIn);
    panel.add(ProfileOut);
    panel.add(ProfileCenter);
    panel.add(showAngle);
    panel.add(opt);
    panel.add(button);
    panel.add(showContact);
    Panel panel2=new Panel(new GridLayout(1,3));
    Panel labelsPanel=new Panel(new YVerticalFlowLayout());
    Panel fieldsPanel=new Panel(new YVerticalFlowLayout());
    Panel unitsPanel=new Panel(new YVerticalFlowLayout());
    panel2.add(labelsPanel);
    panel2.add(fieldsPanel);
    panel2.add(unitsPanel);
    labelsPanel.add(new Label("Pmax =",Label.RIGHT));
    fieldsPanel.add(Pmax);
    unitsPanel.add(new Label("H"));
    labelsPanel.add(new Label("B =",Label.RIGHT));
    fieldsPanel.add(B);
    unitsPanel.add(new Label("mm"));
    labelsPanel.add(new Label("E =",Label.RIGHT));
    fieldsPanel.add(E);
    unitsPanel.add(new Label("Pa"));
    panel.add(panel2);
    profile.setProportional(true);
    setLayout(new BorderLayout());
    add(panel1,"North");
    add(tabPanel,"Center");
    panel1.add(StatusLine,"Center");
    // The top inset leaves room for the tab strip plus a 2-pixel margin on every side.
    tabPanel.setInsets(new Insets(tabPanel.getTabHeight()+2,2,2,2));
    geometry=new Geometry(url);
    // x is in degrees (x/180*pi) over one turn in 10-degree steps; for example x=30 gives
    // (0.25-0.5)*50 = -12.5 and x=270 gives (1+1)*50 = 100.
    trajectorny.chart.functionString="(sin(x/180*pi)^2-sin(x/180*pi))*50";
    trajectorny.chart.functionStart=0;
    trajectorny.chart.functionEnd=360;
    trajectorny.chart.functionStep=10;
    tabPanel.addPanel(geometry,"Geometry");
    tabPanel.addPanel(trajectorny,"Trajectorny");
    tabPanel.addPanel(panelProfile,"Profile");
    tabPanel.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // The tab being left is committed only when the selection actually changed, so clicks on
        // the current tab do nothing.
        if(!CurrentTabLabel.equals(tabPanel.getSelectedPanelLabel()))
        {
          try{
          if(CurrentTabLabel.equals("Geometry"))
          {
            float x=Float.valueOf(geometry.X.getText()).floatValue();
            float y=Float.valueOf(geometry.Y.getText()).floatValue();
            float l=Float.valueOf(geometry.L.getText()).floatValue();
            float d=Float.valueOf(geometry.d.getText()).floatValue();
            float n=Float.valueOf(geometry.n.getText()).floatValue();
            float rMin=Float.valueOf(geometry.R.getText()).floatValue();
            float ang=Float.valueOf(geometry.angle.getText()).floatValue();
            float prec=Float.valueOf(geometry.prec.getText()).floatValue();
            // Checks run in order and stop at the first failure, which leaves CShaft unchanged.
            // The early return also skips updating CurrentTabLabel, so the next tab-panel click
            // validates the Geometry fields again.
            if(x==0 && y==0){setError("Geometry: Error X=0 & Y=0");return;}
            if(l<=0){setError("Geometry: Error L<=0");return;}
            if(prec<=0){setError("Geometry: Error Precision<=0");return;}
            if(rMin<=0){setError("Geometry: Error R min<=0");return;}
            if(d<=0){setError("Geometry: Error d<=0");return;}
            // n may be negative but not zero.
            if(n==0){setError("Geometry: Error n=0");return;}
            // With the defaults X=125, Y=100, L=100: sqrt(25625) ≈ 160.08, minus 100 gives ≈
            // 60.08, so R min 75 passes. Y and L are checked even when the Geometry tab hides
            // them, using whatever text they still hold.
            if(rMin<Math.sqrt(x*x+y*y)-l){setError("Geometry: Error R min < sqrt(X*X+Y*Y)-L");return;}
            if(ang<=0){setError("Geometry: Error Angle max<=0");return;}
            if(prec<=0){setError("Geometry: Error prec<=0");return;}
            // The index is 0 or 1, in the order the cam types were added to the Choice.
            CShaft.TypeCamShaft=geometry.typeCamShaft.getSelectedIndex();
            CShaft.X=x;
            CShaft.Y=y;
            CShaft.L=l;
            CShaft.d=d;
            CShaft.n=n;
            CShaft.R=rMin;
            CShaft.angle=ang;
            CShaft.precision=prec;
          }
          else if(CurrentTabLabel.equals("Trajectorny"))
          {
            CShaft.Trajectorny=trajectorny.getDataAll();
          }
          setStatusLine("CamShaft v-1.03");
          }
          catch(Exception ex){setError("Geometry: "+ex);}
        }
        if(!CurrentTabLabel.equals(tabPanel.getSelectedPanelLabel()))
        {
          // Entering Profile always redraws from CShaft and resets the toggle button, so the chart
          // matches the label after any commit.
          if(tabPanel.getSelectedPanelLabel().equals("Profile"))
          {
            profile.setData(PointToChartPoint(CShaft.getProfile()));
            profile.setProportional(true);
            showAngle.setLabel(" Show Angle of pressure ");
          }
        }
        CurrentTabLabel=tabPanel.getSelectedPanelLabel();
      }
    });
    // Sets the baseline for the first comparison in the tab listener; it must come after the
    // panels are added.
    CurrentTabLabel=tabPanel.getSelectedPanelLabel();
  }

//Start the applet
  public void start() {
  }
//Stop the applet
  public void stop() {
  }
//Destroy the applet
  public void destroy() {
  }
//Get Applet information
  public String getAppletInfo() {
    return "Applet Information";
  }
//Get parameter info
  public String[][] getParameterInfo() {
    return null;
  }

  private void setStatusLine(String mes)
  {
    StatusLine.setText(mes);
    StatusLine.setBackground(SystemColor.control);
  }
  private void setError(String mes)
  {
    StatusLine.setText(mes);
    StatusLine.setBackground(Color.yellow);
  }
  /**
   * Converts each YPoint2f into a YChartPoint2f in the same order; a null input gives null, and
   * any element that is not a YPoint2f throws ClassCastException.
   */
  private Vector PointToChartPoint(Vector points)
  {
    Vector chartPoints=new Vector();
    if(points==null) return null;
    for(int i=0;i<points.size();i++)
    {
      YPoint2f p=(YPoint2f) points.elementAt(i);
      chartPoints.addElement(new YChartPoint2f(p.x,p.y));
    }
    return chartPoints;
  }

  /**
   * Climbs the container chain from the applet until it reaches a Frame, which then owns the save
   * dialogs.
   */
  private Frame parentOf()
  {
    Frame parentFrame = null;
    Component parent = getParent();

    if (parent instanceof Frame) {
      parentFrame = (Frame)parent;
    }
    while (parentFrame == null) {
      parent = parent.getParent();
      if (parent instanceof Frame) {
        parentFrame = (Frame)parent;
      }
    }
    return parentFrame;
  }

  //Main method
  public static void main(String[] args) {
    CamShaftApp applet = new CamShaftApp();
    // init is called by hand here because no browser does it. setSize after pack replaces the
    // packed size, and the centering uses that final 750x450; on a 1920x1080 screen this gives
    // location (585, 315).
    applet.isStandalone = true;
    Frame frame = new Frame();
    frame.setTitle("CamShaft v-1.03");
    frame.add(applet, BorderLayout.CENTER);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    applet.init();
    applet.start();
    frame.pack();
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    frame.setSize(750, 450);
    frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
    frame.setVisible(true);

  }
}
