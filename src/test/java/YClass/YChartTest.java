/*
 * Builds a 400x300 chart with points hidden, then paints it into an off-screen image so that its
 * scale is set before pixels are mapped back to data.
 */
package YClass;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

public class YChartTest {

	private static YChart painted(float... xy){
		YChart chart=new YChart();
		chart.setSize(400,300);
		chart.showPoint(false);
		Vector v=new Vector();
		for(int i=0;i<xy.length;i+=2) v.addElement(new YChartPoint2f(xy[i],xy[i+1]));
		chart.setData(v);
		chart.paint(new BufferedImage(400,300,BufferedImage.TYPE_INT_RGB).getGraphics());
		return chart;
	}

	@Test
	public void negativeDataReachesTheTopRightCorner(){
		// Pixel (398,0) must map to the data's largest x and y even when every value is negative.
		YChartPoint2f corner=painted(-30,-20,-10,-5).getRealPoint(398,0);
		assertEquals(-10,corner.x,0.01);
		assertEquals(-5,corner.y,0.01);
	}

	/**
	 * Two y values a million units from zero must be drawn within 5 seconds.
	 */
	@Test(timeout=5000)
	public void dataFarFromZeroIsDrawnAtOnce(){
		painted(0,1000000,360,1000000.36f);
	}
}
