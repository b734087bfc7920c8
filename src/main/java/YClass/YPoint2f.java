/*
 * Mutable pair of float coordinates; the no-argument constructor gives the origin.
 */
package YClass;

public class YPoint2f {
	public float x,y;
	public YPoint2f(){
		this(0,0);
	}
	public YPoint2f(YPoint2f p){
		this(p.x,p.y);
	}
	public YPoint2f(float x,float y){
		this.x=x;this.y=y;
	}
}
