/*
 * Mutable point with float coordinates and a drawing color; constructors given no color use black,
 * and the copy constructor takes the source's color.
 */
package YClass;

import java.awt.Color;

public class YChartPoint2f{
	public float x,y;
	public Color color;
	
	public YChartPoint2f(){
		this(0,0,Color.black);
	}
	public YChartPoint2f(YChartPoint2f p){
		this(p.x,p.y,p.color);
	}	
	public YChartPoint2f(float x,float y){
		this.x=x;this.y=y;this.color=Color.black;
	}
	public YChartPoint2f(float x,float y,Color color){
		this.x=x;this.y=y;this.color=color;
	}
}
