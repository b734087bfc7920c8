/*
 * Plots a list of colored points on an AWT canvas with a labeled grid, drawing them as a polyline
 * or as cubic Hermite, Bézier or uniform B-spline curves. Each paint first fixes the visible range
 * from the points or from an explicit window, then derives pixel scales and margins that the mouse
 * helpers reuse to turn clicks back into data coordinates for adding, inserting, deleting, moving
 * or editing points. The points also come from sampling an expression through YCalc or from a text
 * file of "x y" pairs, and can be saved back in that format. Curve samples from the last paint are
 * kept so getDataAll can return them.
 */
package YClass;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

public class YChart extends Canvas{
 /**
  * Points to plot, each a YChartPoint2f; null means nothing to plot. Spline painting pads this
  * list briefly and then restores it.
  */
 Vector data;
 /**
  * Polyline vertices or sampled curve points from the last paint, as YPoint2f.
  */
 private Vector dataAll;
 boolean coordinates=false;
 private boolean proportional=false;
 private boolean pointOn=false;
 private int POINT_SIZE=4;
 /**
  * Two opposite corners of a fixed view; when both the width and the height between them are
  * nonzero they replace the data bounds, otherwise the view fits the data.
  */
 YPoint2f window[]={new YPoint2f(),new YPoint2f()};
 Label x_y=new Label("XXXXXXXXXXXXXXXXXXXXXXXXX");

 /**
  * Pixels per data unit on each axis, set by paint and read by inPoint and getRealPoint, so hit
  * tests follow the last drawn frame; they stay 0 until the first paint.
  */
 private float kx=0;
 private float ky=0;
 /**
  * Left margin for y labels and bottom margin for x labels, in pixels, measured from the font in
  * paint.
  */
 private int ww=0;
 private int hh=0;
 /**
  * Data range shown by the last paint, after window, proportional and point-margin adjustments.
  */
 private float max_x;
 private float max_y;
 private float min_x;
 private float min_y;
 int modePoint=1;
 private int modeCurve=0;
 /**
  * Starts at -1, meaning no point is being moved.
  */
 int indexMovePoint=-1;

 Window coordinatesWindow=new Window(new Frame());
 YDialog dialog;
 TextField PointX;
 TextField PointY;
 int indexEditPoint;

 private int precision;
 /**
  * Cubic basis matrices shared by all charts; each turns four control rows into polynomial
  * coefficients ordered t^3, t^2, t, 1.
  */
 private static float hermiteMatrix[][]=new float[4][4];
 private static float bezierMatrix[][]=new float[4][4];
 private static float bsplineMatrix[][]=new float[4][4];
 /**
  * Forward-difference matrix for the current precision, rebuilt by calcEMatrix.
  */
 private float eMatrix[][]=new float[4][4];

 public String functionString="";
 public float functionStart=0f;
 public float functionEnd=360f;
 public float functionStep=1f;


 static{
  hermiteMatrix[0][0]=2;
  hermiteMatrix[0][1]=-2;
  hermiteMatrix[0][2]=1;
  hermiteMatrix[0][3]=1;

  hermiteMatrix[1][0]=-3;
  hermiteMatrix[1][1]=3;
  hermiteMatrix[1][2]=-2;
  hermiteMatrix[1][3]=-1;

  hermiteMatrix[2][0]=0;
  hermiteMatrix[2][1]=0;
  hermiteMatrix[2][2]=1;
  hermiteMatrix[2][3]=0;

  hermiteMatrix[3][0]=1;
  hermiteMatrix[3][1]=0;
  hermiteMatrix[3][2]=0;
  hermiteMatrix[3][3]=0;

  bezierMatrix[0][0]=-1f;
  bezierMatrix[0][1]=3;
  bezierMatrix[0][2]=-3;
  bezierMatrix[0][3]=1f;

  bezierMatrix[1][0]=3;
  bezierMatrix[1][1]=-6;
  bezierMatrix[1][2]=3;
  bezierMatrix[1][3]=0;

  bezierMatrix[2][0]=-3;
  bezierMatrix[2][1]=3;
  bezierMatrix[2][2]=0;
  bezierMatrix[2][3]=0;

  bezierMatrix[3][0]=1;
  bezierMatrix[3][1]=0;
  bezierMatrix[3][2]=0;
  bezierMatrix[3][3]=0;

  float s=1/6.0f;

  bsplineMatrix[0][0]=-s;
  bsplineMatrix[0][1]=3f*s;
  bsplineMatrix[0][2]=-3f*s;
  bsplineMatrix[0][3]=s;

  bsplineMatrix[1][0]=3f*s;
  bsplineMatrix[1][1]=-6f*s;
  bsplineMatrix[1][2]=3f*s;
  bsplineMatrix[1][3]=0;

  bsplineMatrix[2][0]=-3f*s;
  bsplineMatrix[2][1]=0;
  bsplineMatrix[2][2]=3f*s;
  bsplineMatrix[2][3]=0;

  bsplineMatrix[3][0]=s;
  bsplineMatrix[3][1]=4f*s;
  bsplineMatrix[3][2]=s;
  bsplineMatrix[3][3]=0;

 }

 /**
  * Precision must be set before the first paint, since it fills eMatrix; the packed yellow window
  * shows cursor coordinates when setCoordinates(true) is called.
  */
 public YChart(){
  setPrecision(15);
  coordinatesWindow.add(x_y);
  coordinatesWindow.setBackground(Color.yellow);
  coordinatesWindow.pack();
  coordinatesWindow.validate();
  x_y.setText("");
  addMouseMotionListener(new YChartMoveListener(this));
  addMouseListener(new YChartPressListener(this));
  addMouseMotionListener(new YChartDragListener(this));
 }

 public void paint(Graphics g){
  float a[][]=new float[4][2];
  float b[][]=new float[4][2];
  float s[][]=new float[4][2];
  // Drawing area inside a 1-pixel border; ww and hh become the label margins, and the plot
  // occupies x from ww to sw and y from 1 to sh-hh.
  int sw=getSize().width-2;
  int sh=getSize().height-2;
  FontMetrics fm=g.getFontMetrics();
  ww=fm.stringWidth("XXXXXXXXXXXXXX");
  hh=fm.getHeight()*2;
  g.drawRect(1,1,sw,sh);
  ww++;
  hh--;
  // Draws only when there are points or the window has both a width and a height.
  if((data!=null)||(window[0].x-window[1].x!=0)&&(window[0].y-window[1].y!=0)){
   max_x=-Float.MAX_VALUE;
   max_y=-Float.MAX_VALUE;
   min_x=Float.MAX_VALUE;
   min_y=Float.MAX_VALUE;
   if(data!=null){
    for(int i=0;i<data.size();i++){
     YChartPoint2f point=(YChartPoint2f)data.elementAt(i);
     max_x=Math.max(point.x,max_x);
     max_y=Math.max(point.y,max_y);
     min_x=Math.min(point.x,min_x);
     min_y=Math.min(point.y,min_y);
    }
   }
   // A window with nonzero width and height overrides the data bounds completely.
   if((window[0].x-window[1].x!=0)&&(window[0].y-window[1].y!=0)){
    max_x=Math.max(window[0].x,window[1].x);
    max_y=Math.max(window[0].y,window[1].y);
    min_x=Math.min(window[0].x,window[1].x);
    min_y=Math.min(window[0].y,window[1].y);
   }
   // Widens the axis with more pixels per unit so both scales match. Example: a 400x300 plot with
   // an x range of 10 and a y range of 5 gives 40 and 60 px per unit; t=(300*10/400-5)/2=1.25, so
   // y spans 7.5 units and also gets 40 px per unit.
   if(proportional){
    if(((float)(sw-ww)/(max_x-min_x))>((float)(sh-hh)/(max_y-min_y))){
     float t=((float)(sw-ww)*(max_y-min_y)/((float)(sh-hh))-(max_x-min_x))/2.0f;
     max_x+=t;
     min_x-=t;
    }else if(((float)(sw-ww)/((max_x-min_x)))<((float)(sh-hh)/(max_y-min_y))){
     float t=((float)(sh-hh)*(max_x-min_x)/(float)(sw-ww)-(max_y-min_y))/2.0f;
     max_y+=t;
     min_y-=t;
    }
   }
   // Adds room, converted from pixels to units, so the point boxes and index labels at the edges
   // stay inside the frame.
   if(pointOn){
    max_y+=(max_y-min_y)/(sh-hh)*(POINT_SIZE+hh/2+4);
    min_y-=(max_y-min_y)/(sh-hh)*(POINT_SIZE+4);
    max_x+=(max_x-min_x)/(sw-ww)*(POINT_SIZE+hh/2+4);
    min_x-=(max_x-min_x)/(sw-ww)*(POINT_SIZE+4);
   }
   // A data value v maps to the screen x ww+round(v*kx - min_x*kx) and the screen y
   // (sh-hh)-round(v*ky - min_y*ky), because the y axis grows downward.
   float l_kx=(float)(sw-ww)/(max_x-min_x);
   float l_ky=(float)(sh-hh)/(max_y-min_y);
   kx=l_kx;
   ky=l_ky;
   float l_x0=-min_x*l_kx;
   float l_y0=-min_y*l_ky;
   g.setColor(Color.gray);
   // Twenty horizontal grid steps. The upward and downward loops both start at the step multiple
   // nearest zero, so the lines line up with 0. The i+step_y>i test stops a loop once the step is
   // too small to change a float.
   float step_y=Math.abs((max_y-min_y)/20f);
   int p=0;
   for(float i=Math.max(0,(float)Math.ceil(min_y/step_y)*step_y);(i<=max_y)&&(min_y!=max_y)&&(i+step_y>i);i+=step_y){
    if((i>=min_y)&&(i<=max_y)){
     g.setColor(Color.gray);
     g.drawLine(ww,(sh-hh)-Math.round(i*l_ky+l_y0),sw,(sh-hh)-Math.round(i*l_ky+l_y0));
     // p alternates between 0 and 1, so every other line gets a label and a longer tick.
     if(p==0){
      g.setColor(Color.black);

      int y=(sh-hh)-Math.round(i*l_ky+l_y0-hh/5);
      if(y>=hh/2) g.drawString(i+"",5,y);
      g.drawLine(ww-5,(sh-hh)-Math.round(i*l_ky+l_y0),sw,(sh-hh)-Math.round(i*l_ky+l_y0));
      p++;
     }else p=0;
    }
   }
   p=0;
   for(float i=Math.min(0,(float)Math.floor(max_y/step_y)*step_y);(i>=min_y)&&(min_y!=max_y)&&(i-step_y<i);i-=step_y){
    if((i>=min_y)&&(i<=max_y)){
     g.setColor(Color.gray);
     g.drawLine(ww,(sh-hh)-Math.round(i*l_ky+l_y0),sw,(sh-hh)-Math.round(i*l_ky+l_y0));
     if(p==0){
      g.setColor(Color.black);
      g.drawString(i+"",5,(sh-hh)-Math.round(i*l_ky+l_y0-hh/5));
      g.drawLine(ww-5,(sh-hh)-Math.round(i*l_ky+l_y0),sw,(sh-hh)-Math.round(i*l_ky+l_y0));
      p++;
     }else p=0;
    }
   }
   // Fifty vertical grid steps, with every fifth line labeled because p cycles 0..4; labels are
   // cut to one digit after the point, for example "12.345" becomes "12.3".
   float step_x=Math.abs((max_x-min_x)/50f);
   p=0;
   for(float i=Math.max(0,(float)Math.ceil(min_x/step_x)*step_x);(i<=max_x)&&(min_x!=max_x)&&(i+step_x>i);i+=step_x){
    if((i>=min_x)&&(i<=max_x)){
     g.setColor(Color.gray);
     g.drawLine(ww+Math.round(i*l_kx+l_x0),1,ww+Math.round(i*l_kx+l_x0),sh-hh);
     if(p==0){
      g.setColor(Color.black);
      String z=i+"";
      z=z.substring(0,z.indexOf('.')+2);
      int x=ww+Math.round(i*l_kx+l_x0-fm.stringWidth(z)/2f);
      if(sw-x>=fm.stringWidth(z))
       g.drawString(z,x,(int)(sh-hh+5+0.5f*hh));
      g.drawLine(ww+Math.round(i*l_kx+l_x0),1,ww+Math.round(i*l_kx+l_x0),sh-hh+5);
      p++;
     }else if(p==4) p=0;
      else p++;
    }
   }
   p=0;
   for(float i=Math.min(0,(float)Math.floor(max_x/step_x)*step_x);(i>=min_x)&&(min_x!=max_x)&&(i-step_x<i);i-=step_x){
    if((i>=min_x)&&(i<=max_x)){
     g.setColor(Color.gray);
     g.drawLine(ww+Math.round(i*l_kx+l_x0),1,ww+Math.round(i*l_kx+l_x0),sh-hh);
     if(p==0){
      g.setColor(Color.black);
      String z=i+"";
      z=z.substring(0,z.indexOf('.')+2);
      g.drawString(z,ww+Math.round(i*l_kx+l_x0-fm.stringWidth(z)/2f),(int)(sh-hh+5+0.5f*hh));
      g.drawLine(ww+Math.round(i*l_kx+l_x0),1,ww+Math.round(i*l_kx+l_x0),sh-hh+5);
      p++;
     }else if(p==4) p=0;
     else p++;
    }
   }
   if(data!=null){
    for(int i=0;i<data.size();i++){
     if(pointOn){
      YChartPoint2f point=(YChartPoint2f)data.elementAt(i);
      g.setColor(point.color);
      int x=ww+Math.round(point.x*l_kx+l_x0);
      int y=(sh-hh)-Math.round(point.y*l_ky+l_y0);
      // Points left of the plot area or below it are not drawn; their labels are 1-based list
      // positions.
      if((x>=ww)&&(y<=sh-hh)){
       int p_x=-POINT_SIZE+x;
       int p_y=-POINT_SIZE+y;
       g.drawRect(p_x,p_y,POINT_SIZE*2,POINT_SIZE*2);
       g.drawString((i+1)+"",x,y-POINT_SIZE-2);
      }
     }
    }
    // Polyline mode needs at least two points; dataAll receives the vertices themselves.
    if((modeCurve==0)&&(1<data.size())){
     dataAll=new Vector();
     for(int i=0;i<data.size();i++){
      YChartPoint2f point=(YChartPoint2f)data.elementAt(i);
      dataAll.addElement(new YPoint2f(point.x,point.y));
     }
     for(int i=0;i<data.size();i++){
      if(i+1<data.size()){
       YChartPoint2f point1=(YChartPoint2f)data.elementAt(i);
       YChartPoint2f point2=(YChartPoint2f)data.elementAt(i+1);
       g.setColor(point1.color);
       int x1=ww+Math.round(point1.x*l_kx+l_x0);
       int x2=ww+Math.round(point2.x*l_kx+l_x0);
       int y1=(sh-hh)-Math.round(point1.y*l_ky+l_y0);
       int y2=(sh-hh)-Math.round(point2.y*l_ky+l_y0);
       if((x1>=ww)&&(x2>=ww)&&(y1<=sh-hh)&&(y2<=sh-hh))
        drawPLine(g,x1,y1,x2,y2);
      }
     }
    }else if(1<data.size()){
     dataAll=new Vector();
     YPoint2f lastpoint=new YPoint2f();
     int lastindex=0,lastindex1=0;
     // Snapshot of the caller's points, copied back into data at the end, because the padding
     // below adds elements to data.
     Vector vTemp=new Vector();
     for(int i=0;i<data.size();i++) vTemp.addElement(data.elementAt(i));
     // pad the control points so that every segment has four of them
     switch(modeCurve){
      case 1:
      // Hermite and Bézier consume 3k+1 points, so the last point is repeated up to that count.
      // Example: 6 points gives floor(5/3)=1, target 3*2+1=7, so one copy is added.
      case 2: if(Math.floor((data.size()-1)/3f)!=(float)(data.size()-1)/3f)
                                for(int i=3*(int)(Math.floor((data.size()-1)/3f)+1)+1-data.size();i>0;i--)
                                 data.addElement(data.elementAt(data.size()-1));
       break;
      case 3:
       // Repeating the first and last points twice each makes the B-spline pass through the ends.
       data.insertElementAt(data.elementAt(0),0);
       data.insertElementAt(data.elementAt(0),0);
       data.addElement(data.elementAt(data.size()-1));
       data.addElement(data.elementAt(data.size()-1));
       break;
     }
     // Hermite and Bézier step 3 points per segment and share their end points; the B-spline steps
     // by one point over overlapping windows of four.
     for(int z=0;z<data.size()-3;){
      g.setColor(((YChartPoint2f)data.elementAt(z)).color);
      float x1=0,x2=0,y1=0,y2=0;
      int xx1=0,xx2=0,yy1=0,yy2=0;
      switch(modeCurve){
       // Hermite input: end points P0 and P3, with tangents P1-P0 and P3-P2.
       case 1: a[0][0]=((YChartPoint2f)data.elementAt(z)).x;
                          a[0][1]=((YChartPoint2f)data.elementAt(z)).y;
                          a[1][0]=((YChartPoint2f)data.elementAt(z+3)).x;
                          a[1][1]=((YChartPoint2f)data.elementAt(z+3)).y;

                          a[2][0]=((YChartPoint2f)data.elementAt(z+1)).x-a[0][0];
                          a[2][1]=((YChartPoint2f)data.elementAt(z+1)).y-a[0][1];

                          a[3][0]=a[1][0]-((YChartPoint2f)data.elementAt(z+2)).x;
                          a[3][1]=a[1][1]-((YChartPoint2f)data.elementAt(z+2)).y;

                          multMatrix(hermiteMatrix,a,b);z+=3;break;
       case 2: for(int i=0;i<4;i++){
                          a[i][0]=((YChartPoint2f)data.elementAt(z+i)).x;
                          a[i][1]=((YChartPoint2f)data.elementAt(z+i)).y;
                         }
                         multMatrix(bezierMatrix,a,b);z+=3;break;
       // Loads the four points in reverse order, last one first.
       case 3: for(int i=3;i>=0;i--){
                          a[3-i][0]=((YChartPoint2f)data.elementAt(z+i)).x;
                          a[3-i][1]=((YChartPoint2f)data.elementAt(z+i)).y;
                         }
                         multMatrix(bsplineMatrix,a,b);z++;break;
      }

      // Turns the coefficients b into a start value (row 0) and first, second and third forward
      // differences (rows 1 to 3) for a parameter step of 1/precision.
      multMatrix(eMatrix,b,s);

      x1=s[0][0];
      x2=x1;
      y1=s[0][1];
      y2=y1;
      // Each pass adds the differences instead of evaluating the cubic, which gives precision
      // straight pieces per segment; the difference rows are updated in place, so s is only good
      // for this segment.
      for(int i=0;i<precision;i++){
       x2+=s[1][0];
       s[1][0]+=s[2][0];
       s[2][0]+=s[3][0];
       y2+=s[1][1];
       s[1][1]+=s[2][1];
       s[2][1]+=s[3][1];
       xx1=ww+Math.round(x1*l_kx+l_x0);
       xx2=ww+Math.round(x2*l_kx+l_x0);
       yy1=sh-hh-Math.round(y1*l_ky+l_y0);
       yy2=sh-hh-Math.round(y2*l_ky+l_y0);
       if(modeCurve!=3){
        dataAll.addElement(new YPoint2f(x1,y1));
       }else{
        dataAll.insertElementAt(new YPoint2f(x1,y1),lastindex);
        lastindex1++;
       }
       // Only each piece's start point is stored, so the last segment's end point is kept here and
       // added after the loop.
       lastpoint=new YPoint2f(x2,y2);
       if((xx1>=ww)&&(xx2>=ww)&&(yy1<=sh-hh)&&(yy2<=sh-hh)) drawPLine(g,xx1,yy1,xx2,yy2);
       x1=x2;
       y1=y2;
      }
      lastindex=lastindex1;
     }
     dataAll.addElement(lastpoint);
     data=new Vector();
     for(int i=0;i<vTemp.size();i++) data.addElement(vTemp.elementAt(i));
    }
   }
  }
  g.setColor(Color.black);
  g.drawRect(ww,1,sw-ww,sh-hh-1);
 }
 /**
  * Clears the window, so the next paint fits the new points.
  */
 public void setData(Vector vector){
  data=vector;
  window[0]=new YPoint2f();
  window[1]=new YPoint2f();
  repaint();
 }
 public Vector getData(){
  return data;
 }
 public void showPoint(boolean flag){
  pointOn=flag;
  repaint();
 }
 public void setCoordinates(boolean flag){
  coordinates=flag;
  if(flag)coordinatesWindow.show();
  else coordinatesWindow.setVisible(false);
 }
 public void setProportional(boolean flag){
  proportional=flag;
  repaint();
 }
 /**
  * Keeps the caller's array itself, so later changes to it affect the view.
  */
 public void setWindow(YPoint2f window[]){
  this.window=window;
  repaint();
 }
 public YPoint2f[] getWindowSize(){
  return window;
 }
 /**
  * The settings are stored even when strFunc is blank, in which case the current points stay.
  * Inputs where YCalc fails are printed and skipped, so the result can have gaps.
  */
 public void function(String strFunc,float f_start,float f_end,float f_step,Color color){
  Vector vTemp=new Vector();
  functionString=strFunc;
  functionStart=f_start;
  functionEnd=f_end;
  functionStep=f_step;
  if(strFunc.trim().length()<1) return;
  YCalc.setFunction(strFunc);
  for(;f_start<=f_end;f_start+=f_step){
   double temp;
   try{
    temp=YCalc.calc(f_start);
    vTemp.addElement(new YChartPoint2f(f_start,(float)temp,color));
   } catch(Exception e){System.out.println(e);}
  }
  setData(vTemp);
 }

 /**
  * Hit test against a square of POINT_SIZE pixels on each side of the point, converted to units
  * with the last paint's scales; always false while points are hidden.
  */
 private boolean inPoint(YChartPoint2f point,int x,int y){
  if(pointOn&&(point.x>=min_x+((x-POINT_SIZE-ww)/kx))&&(point.x<=min_x+(x+POINT_SIZE-ww)/kx)&&
     (point.y>=min_y+(getSize().height-2-hh-y-POINT_SIZE)/ky)&&
     (point.y<=min_y+(getSize().height-2-hh-y+POINT_SIZE)/ky))
  return true;
  else return false;
 }

 /**
  * Inverse of paint's mapping; getSize().height-2 equals paint's sh. With kx or ky still 0 this
  * divides by zero and yields an infinite or NaN value.
  */
 final YChartPoint2f getRealPoint(int x,int y){
  return new YChartPoint2f(min_x+((float)x-ww)/kx,min_y+((float)(getSize().height-2-hh)-(float)y)/ky);
 }

 /**
  * Accepts only values 0 to 4; anything else throws IllegalArgumentException.
  */
 public void setModePoint(int modePoint){
  if((modePoint==0)||(modePoint==1)||
   (modePoint==2)||(modePoint==3)||
   (modePoint==4)) this.modePoint=modePoint;
  else throw new IllegalArgumentException();
 }
 public int getModePoint(){
  return modePoint;
 }
 /**
  * Accepts 0 polyline, 1 Hermite, 2 Bézier and 3 B-spline, matching the cases in paint.
  */
 public void setModeCurve(int modeCurve){
  if((modeCurve==0)||(modeCurve==1)||
     (modeCurve==2)||(modeCurve==3))
  this.modeCurve=modeCurve;
  else throw new IllegalArgumentException();
  repaint();
 }
 public int getModeCurve(){
  return modeCurve;
 }
 /**
  * Removes only the first point hit. When two points remain and no window is set, the window is
  * fixed to their corners first, so the view keeps their span after one is removed.
  */
 final void deletePoint(int x,int y){
  if(data!=null){
   for(int j=0;j<data.size();j++){
    if(inPoint((YChartPoint2f)data.elementAt(j),x,y)){
     if((data.size()==2)&&(window[0].x==0)&&(window[1].x==0)&&
      (window[0].y==0)&&(window[1].y==0)){
      window[0]=new YPoint2f(((YChartPoint2f)data.elementAt(0)).x,((YChartPoint2f)data.elementAt(0)).y);
      window[1]=new YPoint2f(((YChartPoint2f)data.elementAt(1)).x,((YChartPoint2f)data.elementAt(1)).y);
      setWindow(window);
     }
     data.removeElementAt(j);
     repaint();
     return;
    }
   }
  }
 }
 /**
  * indexEditPoint is left at the hit point's index for the dialog's OK and Cancel listeners; with
  * no hit it ends at data.size().
  */
 final void editPoint(int x,int y){
  if(data!=null){
   for(indexEditPoint=0;indexEditPoint<data.size();indexEditPoint++){
    YChartPoint2f point=(YChartPoint2f)data.elementAt(indexEditPoint);
    if(inPoint(point,x,y)){
     dialog=new YDialog(parentOf(),"Edit Point");
     dialog.setSize(380,130);
     dialog.setLayout(new YVerticalFlowLayout(0,1,0,true,false));
     Panel p=new Panel();
     Panel p1=new Panel();
     dialog.add(p);
     dialog.add(p1);
     PointX=new TextField(10);
     PointY=new TextField(10);
     PointX.setText(point.x+"");
     PointY.setText(point.y+"");
     p.add(new Label("X="));
     p.add(PointX);
     p.add(new Label("Y="));
     p.add(PointY);
     Button b1=new Button("OK");
     Button b2=new Button("Cancel");
     p1.add(b1);
     b1.addMouseListener(new YChartEditOkListener(this));
     p1.add(b2);
     b2.addMouseListener(new YChartEditCancelListener(this));
     dialog.show();
     break;
    }
   }
  }
 }

 /**
  * Rejects NaN or infinite results, which appear when no paint has set the scales yet, then
  * appends at the end of the list.
  */
 final void addPoint(int x,int y){
  YChartPoint2f point=getRealPoint(x,y);
  if(Float.isNaN(point.x)||Float.isNaN(point.y)||(Float.NEGATIVE_INFINITY==point.x)||
    (Float.POSITIVE_INFINITY==point.x)||(Float.NEGATIVE_INFINITY==point.y)||
    (Float.POSITIVE_INFINITY==point.y)) return;
  if(data==null) data=new Vector();
  data.addElement(point);
  repaint();
 }

 /**
  * Returns the index of the first point under the cursor, or -1.
  */
 final int getIndexPoint(int x,int y){
  if(data!=null){
   for(int j=0;j<data.size();j++){
    if(inPoint((YChartPoint2f)data.elementAt(j),x,y)){
     return j;
    }
   }
   return -1;
  }else return -1;
 }

 /**
  * Puts the new point before the first one with a larger x, so a list sorted by x stays sorted;
  * ties go after, and a point beyond every x is appended.
  */
 final void insertPoint(int x,int y){
  YChartPoint2f point=getRealPoint(x,y);
  if(Float.isNaN(point.x)||Float.isNaN(point.y)||(Float.NEGATIVE_INFINITY==point.x)||
    (Float.POSITIVE_INFINITY==point.x)||(Float.NEGATIVE_INFINITY==point.y)||
    (Float.POSITIVE_INFINITY==point.y)) return;

  if(data!=null){
   for(int i=0;i<data.size();i++){
    YChartPoint2f p=(YChartPoint2f)data.elementAt(i);
    if(point.x<p.x){
     data.insertElementAt(point,i);
     repaint();
     return;
    }
   }
  }else data=new Vector();
  data.addElement(point);
  repaint();
 }

 /**
  * With e=1/p, row 0 picks the constant term, row 1 gives the first difference a*e^3+b*e^2+c*e,
  * and rows 2 and 3 give the second and third differences. Row 1 is filled from its last column
  * back, because each entry reuses the one before. Example: p=15 makes e about 0.0667.
  */
 private void calcEMatrix(int p){
  float e=(float)(1.0/p);
  eMatrix[0][0]=0;
  eMatrix[0][1]=0;
  eMatrix[0][2]=0;
  eMatrix[0][3]=1;
  eMatrix[1][2]=e;
  eMatrix[1][1]=eMatrix[1][2]*e;
  eMatrix[1][0]=eMatrix[1][1]*e;
  eMatrix[1][3]=0;
  eMatrix[2][0]=6*eMatrix[1][0];
  eMatrix[2][1]=2*eMatrix[1][1];
  eMatrix[2][2]=0;
  eMatrix[2][3]=0;
  eMatrix[3][0]=eMatrix[2][0];
  eMatrix[3][1]=0;
  eMatrix[3][2]=0;
  eMatrix[3][3]=0;
 }

 /**
  * 4x4 times 4x2 into m3, which is zeroed first and must therefore be a different array from m1
  * and m2.
  */
 private void multMatrix(float m1[][],float m2[][],float m3[][]){
  for(int i=0;i<4;i++)
  for(int j=0;j<2;j++)
   m3[i][j]=0;
   for(int i=0;i<4;i++){
    for(int j=0;j<2;j++){
     for(int z=0;z<4;z++){
        m3[i][j]=m3[i][j]+m1[i][z]*m2[z][j];
      }
    }
   }
 }

 /**
  * Draws five 1-pixel lines, offset by one pixel in each direction, to give a thicker stroke.
  */
 private void drawPLine(Graphics g,int x1,int y1,int x2,int y2){
   g.drawLine(x1,y1,x2,y2);
   g.drawLine(1+x1,y1,1+x2,y2);
   g.drawLine(x1-1,y1,x2-1,y2);
   g.drawLine(x1,1+y1,x2,1+y2);
   g.drawLine(x1,y1-1,x2,y2-1);
 }

 /**
  * Sets how many straight pieces each curve segment gets and rebuilds eMatrix to match.
  */
 public void setPrecision(int precision){
  this.precision=precision;
  calcEMatrix(precision);
  repaint();
 }
 public int getPrecision(){
  return precision;
 }

 /**
  * Walks up the component tree to the nearest enclosing Frame for the dialog owner.
  */
 final Frame parentOf(){
  Frame parent=null;
  Component r=getParent();
  if(r instanceof Frame)parent=(Frame)r;
  while(parent==null){
   r=r.getParent();
   if(r instanceof Frame)parent=(Frame)r;
  }
  return parent;
 }

 /**
  * A file argument equal to "nullnull" is ignored.
  */
 public void open(String file){
  if(file.equals("nullnull")) return;
  int n;
  String number="";
  String xNumber="";
  try{
   FileInputStream fis=new FileInputStream(file);
   n=fis.read();
   Vector vTemp=new Vector();
   while(n!=-1){
    char p=(char)n;
    // A space or newline ends a token; tokens alternate between x and y. Only digits, '-' and '.'
    // are kept, and other characters are skipped. A pair whose float parse fails is dropped, and
    // pairing starts again.
    if(((p=='\n')||(p==' '))&&(number.trim().length()!=0)){
     if(xNumber.length()==0) xNumber=number;
     else{
      try{
       vTemp.addElement(new YChartPoint2f(new Float(xNumber).floatValue(),
        new Float(number).floatValue()));
       xNumber="";
      }catch(Exception e){System.out.println(e);xNumber="";}
     }
     number="";
    }else if((p=='1')||(p=='2')||(p=='3')||
          (p=='4')||(p=='5')||(p=='6')||
          (p=='7')||(p=='8')||(p=='9')||
          (p=='0')||(p=='-')||(p=='.')) number+=p;
    n=fis.read();
    // A number still pending at end of file is flushed by injecting a newline.
    if((n==-1)&&(number.length()!=0)) n='\n';
   }
   fis.close();
   // Fewer than two parsed points leaves the current data untouched.
   if(vTemp.size()>1) setData(vTemp);
  }catch(Exception e){System.out.println(e);}
 }

 /**
  * Writes one "x y" line per point in the format open reads, with no color.
  */
 public void save(String file){
  if(file.equals("nullnull")) return;
  if(data==null) return;
  try{
   FileOutputStream fos=new FileOutputStream(file);
   for(int i=0;i<data.size();i++){
    YChartPoint2f p=(YChartPoint2f)data.elementAt(i);
    fos.write((p.x+" "+p.y+"\n").getBytes());
   }
   fos.close();
  }catch(Exception e){System.out.println(e);}
 }

 /**
  * Removes consecutive duplicate samples from dataAll in place, such as the points shared between
  * segments; returns null when fewer than two remain or nothing has been painted.
  */
 public Vector getDataAll(){
  if((dataAll!=null)&&(dataAll.size()>1)){
   YPoint2f temp=(YPoint2f)dataAll.elementAt(0);
   for(int i=1;i<dataAll.size();i++){
    YPoint2f p=(YPoint2f)dataAll.elementAt(i);
    if((temp.x==p.x)&&(temp.y==p.y)){
     dataAll.removeElementAt(i);
     i--;
    }else temp=p;
   }
   if(dataAll.size()<2) dataAll=null;
   return dataAll;
  }else return null;
 }
}
