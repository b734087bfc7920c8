/*
 * Builds the Geometry input tab: an image loaded relative to a base URL sits in the centre, and a
 * cam-type chooser sits on the east above three aligned columns of labels, text fields and unit
 * labels. The fields are package-visible, so the owning applet reads their text directly and
 * writes optimized values back into them. Choosing the second cam type swaps the image and hides
 * the Y and L rows; choosing the first shows every row again.
 */
import YClass.YLoadImage;
import YClass.YVerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.URL;

public class Geometry extends Panel {
  URL url;
  YLoadImage img;
  Panel panel1=new Panel(new BorderLayout());
  Panel panel2=new Panel(new YVerticalFlowLayout());
  Panel panel3=new Panel(new YVerticalFlowLayout());
  Panel panel4=new Panel(new YVerticalFlowLayout());
  Choice typeCamShaft=new Choice();

  Label _X=new Label("X=",Label.RIGHT);
  Label _Y=new Label("Y=",Label.RIGHT);
  Label _L=new Label("L=",Label.RIGHT);
  Label _d=new Label("d=",Label.RIGHT);
  Label _n=new Label("n=",Label.RIGHT);
  Label _R=new Label("R min=",Label.RIGHT);
  Label _angle=new Label("Angle max=",Label.RIGHT);
  Label _prec=new Label("Precision=",Label.RIGHT);
  TextField X=new TextField("125",5);
  TextField Y=new TextField("100",5);
  TextField L=new TextField("100",5);
  TextField d=new TextField("12",5);
  TextField R=new TextField("75",5);
  TextField n=new TextField("100",5);
  TextField angle=new TextField("45",5);
  TextField prec=new TextField("0.5",5);
  Label X_=new Label("mm.");
  Label Y_=new Label("mm.");
  Label L_=new Label("mm.");
  Label d_=new Label("mm.");
  Label n_=new Label("rev/min");
  Label R_=new Label("mm.");

  public Geometry(URL ur)
  {
    url=ur;
    setLayout(new BorderLayout());
    try{
      // If loading fails the exception is only printed and img stays null; later type changes then
      // throw inside their own try and are printed too.
      img=new YLoadImage(new URL(url,"step1_0.gif"));
      add(img,"Center");
    } catch(Exception e){System.out.println(e);}
    
    typeCamShaft.add("Cam Type N0 (balance)");
    typeCamShaft.add("Cam Type N1 (with the thruster)");
    typeCamShaft.addItemListener(new ItemListener(){
      public void itemStateChanged(ItemEvent e) {
        try{
          switch(typeCamShaft.getSelectedIndex()){
            case 0:
                img.setImage(new YLoadImage(new URL(url,"step1_0.gif")).getImage());
                setVisibleAll();
              break;
            case 1:
                // setVisibleAll runs first so that each type change starts from the full set;
                // hidden rows keep their text, so their values are still present.
                img.setImage(new YLoadImage(new URL(url,"step1_1.gif")).getImage());
                setVisibleAll();
                _Y.setVisible(false);
                Y.setVisible(false);
                Y_.setVisible(false);
                _L.setVisible(false);
                L.setVisible(false);
                L_.setVisible(false);
              break;
          }
          // Lays the panel out again so that hidden or shown rows take effect.
          validate();
        } catch(Exception ex){System.out.println(ex);}
      }
    });
    panel1.add(typeCamShaft,"North");
    // Rows line up by insertion order across the three columns; the units column has only six
    // entries, so Angle max and Precision have no unit label.
    panel2.add(_X);
    panel2.add(_Y);
    panel2.add(_L);
    panel2.add(_d);
    panel2.add(_n);
    panel2.add(_R);
    panel2.add(_angle);
    panel2.add(_prec);
    panel3.add(X);
    panel3.add(Y);
    panel3.add(L);
    panel3.add(d);
    panel3.add(n);
    panel3.add(R);
    panel3.add(angle);
    panel3.add(prec);
    panel4.add(X_);
    panel4.add(Y_);
    panel4.add(L_);
    panel4.add(d_);
    panel4.add(n_);
    panel4.add(R_);
    panel1.add(panel2,"West");
    panel1.add(panel3,"Center");
    panel1.add(panel4,"East");
    add(panel1,"East");
  }
  /**
   * Makes all 22 labels, fields and unit labels visible, undoing what the second cam type hid.
   */
  private void setVisibleAll()
  {
    _X.setVisible(true);
    _Y.setVisible(true);
    _L.setVisible(true);
    _d.setVisible(true);
    _n.setVisible(true);
    _R.setVisible(true);
    _angle.setVisible(true);
    _prec.setVisible(true);
    X.setVisible(true);
    Y.setVisible(true);
    L.setVisible(true);
    d.setVisible(true);
    n.setVisible(true);
    R.setVisible(true);
    angle.setVisible(true);
    prec.setVisible(true);
    X_.setVisible(true);
    Y_.setVisible(true);
    L_.setVisible(true);
    d_.setVisible(true);
    n_.setVisible(true);
    R_.setVisible(true);
  }
}
