/*
 * Builds a cam from a sampled follower law and evaluates it. Trajectorny holds points of rotation
 * angle in degrees against follower motion. getProfile, getAnglePressure and getContact each
 * interpolate it linearly at a fixed degree step. Each turns every motion value into a distance
 * from the cam centre with getRi and a polar angle offset by getFn(R), then derives the centre
 * path and offset curves, the pressure angle, or a contact stress. All three call reload first,
 * which caches dist and FL0 from the shared X, Y, L and R fields, and Optimization rewrites those
 * fields between evaluations.
 */
import YClass.YPoint2f;

import java.io.FileOutputStream;
import java.util.Vector;

public class CamShaft{
  /**
   * Follower law as YPoint2f points, x an angle in degrees and y the motion there; x must ascend,
   * since sampling walks forward from the first x to the last. When null, the three evaluators
   * return null and Optimization returns 0.
   */
  public Vector Trajectorny;
  public int TypeCamShaft;//тип толкателя: 0 - коромысло, 1 - поступательный
  /**
   * Diameter: the offset curves lie d/2 from the centre path, and the contact formula uses 2/d as
   * the curvature.
   */
  public float d;
  /**
   * Sampling step in degrees for every evaluator, and also the search step of Optimization.
   */
  public float precision=1f;
  public float L;
  /**
   * getFn(R) sets the angular start of every sampled curve; for the rocker type a motion of 0 maps
   * back to distance R.
   */
  public float R;
  /**
   * The rocker formulas measure from the point (X,Y); the translating type uses only X.
   */
  public float X;
  public float Y;
  public float n;
  /**
   * Limit in degrees that Optimization tries to bring the largest pressure angle under.
   */
  public float angle;
  /**
   * Selects the curves getProfile returns: 1 inner, 3 outer, 5 centre path, 4 inner and outer, 6
   * centre and inner, 8 centre and outer, 9 all three; any other value gives an empty list.
   */
  public int TrajectornyShow = 9;
  /**
   * Cached by reload: distance from the origin (cam centre) to (X,Y).
   */
  private float dist;
  /**
   * Cached by reload: rocker angle at which getRi returns exactly R, so motion is measured from
   * it.
   */
  private float FL0;
  public Vector getProfile(){
   return getProfile(precision);
  }
  /**
   * Returns the selected curves joined as centre, then outer, then inner, with no separator. If no
   * sample is produced, for example with a single trajectory point, the centre list is empty and
   * selecting an offset curve throws.
   */
  public Vector getProfile(float prec){
    if(Trajectorny==null) return null;
    Vector<YPoint2f> profile=new Vector();
    Vector<YPoint2f> profileOut=new Vector();
    Vector<YPoint2f> profileIn=new Vector();

    Vector<YPoint2f> center =new Vector();

    // Must run before getFn so dist and FL0 match the current X, Y, L and R.
    reload();
    float Fn=getFn(R);
    float x0,y0,y,x,Y0;

    float a;
    float b;
    float prevX=0;
    float prevY=0;

    // x0 is not reset per segment, so sampling keeps one constant step across segment boundaries
    // and takes each angle once.
    x0=((YPoint2f)Trajectorny.elementAt(0)).x;

    for(int i=0;i<Trajectorny.size()-1;i++){
      a=((YPoint2f)Trajectorny.elementAt(i)).x;
      b=((YPoint2f)Trajectorny.elementAt(i)).y;
      // Line through points i and i+1 as y = y0*x + Y0; equal y values skip the division and use
      // slope 0. Example: (0,0) to (90,10) gives y0≈0.111 and Y0=0, so x0=45 yields motion 5.
      if(((YPoint2f)Trajectorny.elementAt(i+1)).y!=b)
        y0=( (( (YPoint2f)Trajectorny.elementAt(i+1) ).y-b )/(((YPoint2f)Trajectorny.elementAt(i+1)).x-a)  );
      else
        y0=0;
      Y0=b-y0*a;
      while(x0<=((YPoint2f)Trajectorny.elementAt(i+1)).x){
        x=x0;
        y=x*y0+Y0;

        y= getRi(y);

        // Degrees to radians plus the Fn offset; the point is then stored in Cartesian form.
        x=(float)(x*Math.PI/180)+Fn;
        center.addElement(new  YPoint2f((float)(y*Math.cos(x)),(float)(y*Math.sin(x))));
        x0=x0+prec;
      }
    }
    // The tangent at each centre point is the chord from the previous point to the next one, and
    // for i=0 the previous point is the last, treating the curve as closed. The last centre point
    // gets no offset point.
    if((TrajectornyShow==3)||(TrajectornyShow==4)||(TrajectornyShow==8)||(TrajectornyShow==9)){
      prevX=center.elementAt(center.size()-1).x;
      prevY=center.elementAt(center.size()-1).y;
      for(int i=0;i<center.size()-1;i++){
        a=center.elementAt(i).x;
        b=center.elementAt(i).y;
        // Equal y gives slope 0; equal x with different y gives an infinite slope whose atan is
        // π/2.
        if(center.elementAt(i+1).y!=prevY)
          y0=( (center.elementAt(i+1).y-prevY )/(center.elementAt(i+1).x-prevX)  );
        else
          y0=0;
        float fi=(float)Math.atan(y0);
        // Normal to the chord, d/2 long; note cy is the x offset and cx the y offset.
        float fin=(float)(fi+Math.PI/2);
        float cy=(float)(d/2*Math.cos(fin));
        float cx=(float)(d/2*Math.sin(fin));
        // Each quadrant branch tests one sign of the offset and uses the other sign if the tested
        // one moves the point closer to the origin, so the outer curve offsets away from the
        // centre.
        if((b>0)&&(a>0)){
          if(getDist(0,0,a,b)>getDist(0,0,a+cy,b+cx)){
            profileOut.addElement(new YPoint2f(a-cy,b-cx));
          }else{
            profileOut.addElement(new YPoint2f(a+cy,b+cx));
          }
        }else if((b>0)&&(a<0)){
          if(getDist(0,0,a,b)>getDist(0,0,a+cy,b+cx)){
            profileOut.addElement(new YPoint2f(a-cy,b-cx));
          }else{
            profileOut.addElement(new YPoint2f(a+cy,b+cx));
          }
        }else if((b<0)&&(a<0)){
          if(getDist(0,0,a,b)>getDist(0,0,a-cy,b-cx)){
            profileOut.addElement(new YPoint2f(a+cy,b+cx));
          }else{
            profileOut.addElement(new YPoint2f(a-cy,b-cx));
          }
        }else{
          if(getDist(0,0,a,b)>getDist(0,0,a-cy,b-cx)){
            profileOut.addElement(new YPoint2f(a+cy,b+cx));
          }else{
            profileOut.addElement(new YPoint2f(a-cy,b-cx));
          }
        }
        prevX=a;
        prevY=b;
      }
    }
    // Inner curve: same chord normal, but each branch keeps the sign that does not move the point
    // farther from the origin.
    if((TrajectornyShow==1)||(TrajectornyShow==4)||(TrajectornyShow==6)||(TrajectornyShow==9)){
      prevX=center.elementAt(center.size()-1).x;
      prevY=center.elementAt(center.size()-1).y;
      for(int i=0;i<center.size()-1;i++){
        a=center.elementAt(i).x;
        b=center.elementAt(i).y;
        if(center.elementAt(i+1).y!=prevY)
          y0=( (center.elementAt(i+1).y-prevY )/(center.elementAt(i+1).x-prevX)  );
        else
          y0=0;

        float fi=(float)Math.atan(y0);
        float fin=(float)(fi+Math.PI/2);
        float cy=(float)(d/2*Math.cos(fin));
        float cx=(float)(d/2*Math.sin(fin));
        if((b>0)&&(a>0)){
          if(getDist(0,0,a,b)<getDist(0,0,a-cy,b-cx)){
            profileIn.addElement(new YPoint2f(a+cy,b+cx));
          }else{
            profileIn.addElement(new YPoint2f(a-cy,b-cx));
          }
        }else if((b>0)&&(a<0)){
          if(getDist(0,0,a,b)<getDist(0,0,a-cy,b-cx)){
            profileIn.addElement(new YPoint2f(a+cy,b+cx));
          }else{
            profileIn.addElement(new YPoint2f(a-cy,b-cx));
          }
        }else if((b<0)&&(a<0)){
          if(getDist(0,0,a,b)<getDist(0,0,a+cy,b+cx)){
            profileIn.addElement(new YPoint2f(a-cy,b-cx));
          }else{
            profileIn.addElement(new YPoint2f(a+cy,b+cx));
          }
        }else{
          if(getDist(0,0,a,b)<getDist(0,0,a+cy,b+cx)){
            profileIn.addElement(new YPoint2f(a-cy,b-cx));
          }else{
            profileIn.addElement(new YPoint2f(a+cy,b+cx));
          }
        }
        prevX=a;
        prevY=b;
      }
    }

    if((TrajectornyShow==5)||(TrajectornyShow==6)||(TrajectornyShow==8)||(TrajectornyShow==9))
      for(int i=0;i<center.size();i++){
        profile.addElement(center.elementAt(i));
      }
    if((TrajectornyShow==3)||(TrajectornyShow==4)||(TrajectornyShow==8)||(TrajectornyShow==9))
      for(int i=0;i<profileOut.size();i++){
        profile.addElement(profileOut.elementAt(i));
      }
    if((TrajectornyShow==1)||(TrajectornyShow==4)||(TrajectornyShow==6)||(TrajectornyShow==9))
      for(int i=0;i<profileIn.size();i++){
        profile.addElement(profileIn.elementAt(i));
      }
    return profile;
  }
  /**
   * Returns (rotation in degrees, pressure angle in degrees) for every sample but the last.
   */
  public Vector getAnglePressure(){
    Vector tem=new Vector();
    Vector tem1=new Vector();
    reload();
    if(Trajectorny==null) return null;
    float Fn=getFn(R);
    float x0,y0,y,x,Y0;
    x0=((YPoint2f)Trajectorny.elementAt(0)).x;
    float a;
    float b;

    for(int i=0;i<Trajectorny.size()-1;i++){
      a=((YPoint2f)Trajectorny.elementAt(i)).x;
      b=((YPoint2f)Trajectorny.elementAt(i)).y;
      if(((YPoint2f)Trajectorny.elementAt(i+1)).y!=b)
        y0=((((YPoint2f)Trajectorny.elementAt(i+1)).y-b)/(((YPoint2f)Trajectorny.elementAt(i+1)).x-a));
      else y0=0;
      Y0=b-y0*a;
      while(x0<=((YPoint2f)Trajectorny.elementAt(i+1)).x){
        x=x0;
        y=x*y0+Y0;
        y=getRi(y);
        x=(float)(x*Math.PI/180)+Fn;

        // tem1 keeps each sample as (polar angle in degrees, distance from centre).
        tem1.addElement(new YPoint2f((float)( x/Math.PI*180),y));
        x0=x0+precision;
      }
    }
    // a starts as the last sample's distance, so the first point's predecessor wraps around the
    // closed curve.
    if(TypeCamShaft==0){
      a=((YPoint2f)tem1.elementAt(tem1.size()-1)).y;
      b=(float)(Fn*180/Math.PI);
      for(int i=0;i<tem1.size()-1;i++){
        float tem2;
        float tem3;
        y0=((YPoint2f)tem1.elementAt(i)).y;
        // The current point's angle is recomputed from its distance with getFn. Its neighbours are
        // placed precision degrees before and after it, at the previous and next distances.
        tem2=getFn(y0);

        YPoint2f tem_1=new YPoint2f((float)(a*Math.cos(tem2-precision/180*Math.PI)),(float)(a*Math.sin(tem2-precision/180*Math.PI)));
        YPoint2f tem_2=new YPoint2f((float)(y0*Math.cos(tem2)),(float)(y0*Math.sin(tem2)));
        YPoint2f tem_3=new YPoint2f((float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.cos(tem2+precision/180*Math.PI)),(float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.sin(tem2+precision/180*Math.PI)));

        // The chord through the neighbours stands for the tangent; tem3 is the slope of the line
        // from (X,Y) to the current point.
        if(tem_3.y!=tem_1.y)tem2=((tem_3.y-tem_1.y)/(tem_3.x-tem_1.x));
        else tem2=0;
        if(tem_2.y!=Y)tem3=((tem_2.y-Y)/(tem_2.x-X));
        else tem3=0;
        tem2=(float)(Math.atan(tem2)*180/Math.PI);
        tem3=(float)(Math.atan(tem3)*180/Math.PI);

        // b - Fn in degrees is 0 on the first pass and grows by precision, so x is the rotation
        // from the start.
        tem.addElement(new YPoint2f((float)(b-Fn*180/Math.PI),tem3-tem2));
        a=y0;
        b=b+precision;
      }
    }else if(TypeCamShaft==1){
      // Translating type reports only the tangent direction in degrees, with slope 0 mapped to 0.
      a=((YPoint2f)tem1.elementAt(tem1.size()-1)).y;
      b=(float)(Fn*180/Math.PI);
      for(int i=0;i<tem1.size()-1;i++){
        float tem2;
        float tem3;
        y0=((YPoint2f)tem1.elementAt(i)).y;
        tem2=getFn(y0);

        YPoint2f tem_1=new YPoint2f((float)(a*Math.cos(tem2-precision/180*Math.PI)),(float)(a*Math.sin(tem2-precision/180*Math.PI)));
        YPoint2f tem_2=new YPoint2f((float)(y0*Math.cos(tem2)),(float)(y0*Math.sin(tem2)));
        YPoint2f tem_3=new YPoint2f((float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.cos(tem2+precision/180*Math.PI)),(float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.sin(tem2+precision/180*Math.PI)));

        if(tem_3.y!=tem_1.y)tem2=((tem_3.y-tem_1.y)/(tem_3.x-tem_1.x));
        else tem2=0;
        if(tem2==0)tem3=0;else tem3=(float)(Math.atan(tem2)*180/Math.PI);
        tem.addElement(new YPoint2f((float)(b-Fn*180/Math.PI),tem3));
        a=y0;
        b=b+precision;
      }
    }
    return tem;
  }
  /**
   * Same sampling and neighbour points as getAnglePressure. Points whose stress is NaN or infinite
   * are dropped, so the x values can have gaps.
   */
  public Vector getContact(float totNom,float width,float E){
    Vector tem=new Vector();
    Vector tem1=new Vector();
    reload();
    if(Trajectorny==null) return null;
    float Fn=getFn(R);
    float x0,y0,y,x,Y0;
    x0=((YPoint2f)Trajectorny.elementAt(0)).x;
    float a;
    float b;
    for(int i=0;i<Trajectorny.size()-1;i++){
      a=((YPoint2f)Trajectorny.elementAt(i)).x;
      b=((YPoint2f)Trajectorny.elementAt(i)).y;
      if(((YPoint2f)Trajectorny.elementAt(i+1)).y!=b)
        y0=((((YPoint2f)Trajectorny.elementAt(i+1)).y-b)/(((YPoint2f)Trajectorny.elementAt(i+1)).x-a));
      else y0=0;
      Y0=b-y0*a;
      while(x0<=((YPoint2f)Trajectorny.elementAt(i+1)).x){
        x=x0;
        y=x*y0+Y0;
        y=getRi(y);
        x=(float)(x*Math.PI/180)+Fn;

        tem1.addElement(new YPoint2f((float)( x/Math.PI*180),y));
        x0=x0+precision;
      }
    }
    if(TypeCamShaft==0){
      a=((YPoint2f)tem1.elementAt(tem1.size()-1)).y;
      b=(float)(Fn*180/Math.PI);
      for(int i=0;i<tem1.size()-1;i++){
        float tem2;
        float tem3;
        y0=((YPoint2f)tem1.elementAt(i)).y;
        tem2=getFn(y0);

        YPoint2f tem_1=new YPoint2f((float)(a*Math.cos(tem2-precision/180*Math.PI)),(float)(a*Math.sin(tem2-precision/180*Math.PI)));
        YPoint2f tem_2=new YPoint2f((float)(y0*Math.cos(tem2)),(float)(y0*Math.sin(tem2)));
        YPoint2f tem_3=new YPoint2f((float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.cos(tem2+precision/180*Math.PI)),(float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.sin(tem2+precision/180*Math.PI)));

        float L_1=(float)Math.sqrt(Math.pow(tem_1.x-tem_2.x,2)+Math.pow(tem_1.y-tem_2.y,2));
        float L_2=((float)Math.sqrt(Math.pow(tem_2.x-tem_3.x,2)+Math.pow(tem_2.y-tem_3.y,2)));
        float L_3=((float)Math.sqrt(Math.pow(tem_1.x-tem_3.x,2)+Math.pow(tem_1.y-tem_3.y,2)));

        // радиус кривизны профиля по трём соседним точкам
        float P=(L_1+L_2+L_3)/2f;
        // Circumradius abc/(4·area) with Heron's area. Example: sides 3, 4, 5 give P=6, area 6 and
        // R1=60/24=2.5. Collinear points give zero area and an infinite R1, so 1/R1 adds nothing.
        float R1=(float)((L_1*L_2*L_3)/4/Math.sqrt(P*(P-L_1)*(P-L_2)*(P-L_3)));

        if(tem_3.y!=tem_1.y)tem2=((tem_3.y-tem_1.y)/(tem_3.x-tem_1.x));
        else tem2=0;
        if(tem_2.y!=Y)tem3=((tem_2.y-Y)/(tem_2.x-X));
        else tem3=0;
        tem2=(float)(Math.atan(tem2)*180/Math.PI);
        tem3=(float)(Math.atan(tem3)*180/Math.PI);

        // The stress is 0.418·sqrt(totNom·E·cos(pressure angle)/width·(2/d + 1/R1)); a pressure
        // angle past 90° makes the root NaN and the point is skipped.
        y=(float)(0.418*(Math.sqrt((totNom*E*Math.cos((tem3-tem2)/180f*Math.PI)) / width * (2f / d + 1.0f / R1))));
        if((!Float.isNaN(y))&&(!Float.isInfinite(y)))tem.addElement(new YPoint2f((float)(b-Fn*180/Math.PI),y));
        a=y0;
        b=b+precision;
      }
    }else if(TypeCamShaft==1){
      a=((YPoint2f)tem1.elementAt(tem1.size()-1)).y;
      b=(float)(Fn*180/Math.PI);
      for(int i=0;i<tem1.size()-1;i++){
        float tem2;
        float tem3;
        y0=((YPoint2f)tem1.elementAt(i)).y;
        tem2=getFn(y0);

        YPoint2f tem_1=new YPoint2f((float)(a*Math.cos(tem2-precision/180*Math.PI)),(float)(a*Math.sin(tem2-precision/180*Math.PI)));
        YPoint2f tem_2=new YPoint2f((float)(y0*Math.cos(tem2)),(float)(y0*Math.sin(tem2)));
        YPoint2f tem_3=new YPoint2f((float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.cos(tem2+precision/180*Math.PI)),(float)(((YPoint2f)tem1.elementAt(i+1)).y*Math.sin(tem2+precision/180*Math.PI)));

        float L_1=(float)Math.sqrt(Math.pow(tem_1.x-tem_2.x,2)+Math.pow(tem_1.y-tem_2.y,2));
        float L_2=((float)Math.sqrt(Math.pow(tem_2.x-tem_3.x,2)+Math.pow(tem_2.y-tem_3.y,2)));
        float L_3=((float)Math.sqrt(Math.pow(tem_1.x-tem_3.x,2)+Math.pow(tem_1.y-tem_3.y,2)));

        // радиус кривизны профиля по трём соседним точкам
        float P=(L_1+L_2+L_3)/2f;
        float R1=(float)((L_1*L_2*L_3)/4/Math.sqrt(P*(P-L_1)*(P-L_2)*(P-L_3)));


        if(tem_3.y!=tem_1.y)tem2=((tem_3.y-tem_1.y)/(tem_3.x-tem_1.x));
        else tem2=0;
        if(tem2==0)tem3=0;else tem3=(float)(Math.atan(tem2)*180/Math.PI);

        // Same formula with the tangent angle in place of the pressure angle.
        y=(float)(0.418*Math.sqrt((totNom*E*Math.cos(tem3/180f*Math.PI)) / width * (2f / d + 1.0f / R1)));
        if((!Float.isNaN(y))&&(!Float.isInfinite(y)))tem.addElement(new YPoint2f((float)(b-Fn*180/Math.PI),y));
        a=y0;
        b=b+precision;
      }
    }
    return tem;
  }
  /**
   * getFn and getRi read only the cached values, so this must run after any change to X, Y, L or
   * R.
   */
  private void reload(){
    dist=getDist(0,0,X,Y);
    FL0=getFL0();
  }
  private float getDist(float x1,float y1,float x2,float y2){
    return (float)Math.sqrt( (x1-x2)*(x1-x2) + (y1-y2)*(y1-y2) );
  }
  private float getFL0(){
    // Law of cosines for the triangle with sides dist, L and R, giving the angle opposite R; sides
    // that cannot close put the argument outside [-1,1] and give NaN.
    return (float)Math.acos((dist*dist + L*L - R*R)/2/dist/L);
  }
  /**
   * Polar angle of the point at distance ri. For the rocker type it is the direction of (X,Y) plus
   * the law-of-cosines angle to the point that lies L from (X,Y).
   */
  private float getFn(float ri){
    if(TypeCamShaft==0)
      return (float)(   Math.acos( X/dist )+Math.acos( (ri*ri+dist*dist - L*L)/2/ri/dist )   );
    else if(TypeCamShaft==1){
      float tem1=(float)Math.sqrt( ri*ri +X*X )  ;
      float tem2=0;
      // Negative X adds π to reach the left half-plane; X of zero makes tem1/X infinite, and the
      // angle becomes π/2.
      if(X<0)tem2=(float)Math.PI;
      return tem2+(float)Math.atan(tem1/X);
    }
    // Other TypeCamShaft values give NaN, which carries into every derived point.
    return Float.NaN;
  }
  /**
   * Distance from the centre for motion li. Rocker: li is a swing in degrees added to FL0, so li=0
   * returns R. Translating: with X=0, tem1 is R and the result is R+li.
   */
  private float getRi(float li){
    if(TypeCamShaft==0)
      return (float)(  Math.sqrt( dist*dist + L*L - 2*dist*L*Math.cos(FL0 + li*Math.PI/180f)) );
    else if(TypeCamShaft==1){
      float tem1=(float)Math.sqrt( R*R +X*X )  ;
      return (float)Math.sqrt((tem1+li)*(tem1+li)+X*X);
    }
    return Float.NaN;
  }
  /**
   * Writes one curve as lines "x y": i=1 inner, 2 outer, 3 centre. i=4 passes the range check but
   * selects nothing, so no file is written. TrajectornyShow is switched only around the call and
   * then restored.
   */
  public void save(String FileName,int i){
    if(FileName.equals("nullnull")) return;
    if((i<1)||(i>4)) return;
    Vector<YPoint2f> v=null;
    int a=TrajectornyShow;
    if(1==i){
      TrajectornyShow=1;
      v=getProfile(precision);
    }if(2==i){
      TrajectornyShow=3;
      v=getProfile(precision);
    }if(3==i){
      TrajectornyShow=5;
      v=getProfile(precision);
    }
    TrajectornyShow=a;
    if(v!=null)try {
      FileOutputStream   fo=new FileOutputStream(FileName);
      for(int j=0;j<v.size();j++){
        YPoint2f yp=v.elementAt(j);
        // Text uses Float's default form and the platform charset; exceptions are printed, not
        // thrown.
        fo.write((yp.x+" "+yp.y+"\n").getBytes());
      }
      fo.close();
    } catch (Exception ex) {System.out.println(ex);
    }
  }
  /**
   * Largest absolute pressure angle over the cycle, 0 when the list is empty.
   */
  public float getAnglePressureMax(){
    Vector v=getAnglePressure();
    float max=0;
    for(int i=0;i<v.size();i++)
      max=Math.max(max,Math.abs(((YPoint2f)v.elementAt(i)).y));
    return max;
  }
  /**
   * Changes the geometry fields to push the largest pressure angle to angle or below, and returns
   * the last maximum measured.
   */
  public float Optimization(){
    if (Trajectorny == null) return 0.0f;

      if (TypeCamShaft == 0){

        float X1 = X;
        float Y1 = Y;
        float L1 = L;
        float R1 = R;

        float X2 = X;
        float Y2 = Y;
        float L2 = L;
        float R2 = R;
        float y0 = 0;
        float y1 = getAnglePressureMax();
        // Each round tries R, L, Y and X each shifted by -precision or +precision from the current
        // best, 16 trials, and keeps the lowest maximum.
        while(y1>angle){
        for (float q = R1 - precision; q < R1 + precision * 2; q += precision * 2) {
          for (float w = L1 - precision; w < L1 + precision * 2; w += precision * 2) {
            for (float e = Y1 - precision; e < Y1 + precision * 2; e += precision * 2) {
              for (float i = X1 - precision; i < X1 + precision * 2; i += precision * 2) {
                // The trial is written into the fields because getAnglePressureMax reads them
                // through reload.
                X = i;
                Y = e;
                L = w;
                R = q;
                float y = getAnglePressureMax();
              
                if (y1 > y) {
                  y1 = y;
                  X2 = i;
                  Y2 = e;
                  L2 = w;
                  R2 = q;
                }
              }
            }
          }
        }
        X1 = X2;
        Y1 = Y2;
        L1 = L2;
        R1 = R2;
        // A round that leaves the maximum unchanged ends the search; y0 starts at 0, so the first
        // round only stops here on a maximum of 0.
        if(y1==y0)break;
        y0=y1;
      }
        // After the loop the fields hold the last trial, so the best values are put back.
        X = X1; Y = Y1; L = L1; R = R1;
        return y1;

      }
      else if (TypeCamShaft == 1){
        // Only R changes: a maximum under angle halves t and lowers R, otherwise R rises by t.
        // With precision 1, t must fall from 5 through 2.5 and 1.25 to 0.625, so at least three
        // passes under the limit are needed.
        float y1=getAnglePressureMax();
        float t=5;
        while((y1>angle)||(Math.abs(t)>precision)){
          y1=getAnglePressureMax();
          if(y1<angle){
            t=t/2;
            R-=t;
          }else{
            R+=t;
          }
        }
        return y1;
      }
      // Any other TypeCamShaft changes nothing.
      return 0.0f;
  }
}
