/*
 * Checks YVerticalFlowLayout: visible components are stacked top to bottom with gaps, hidden ones
 * are skipped, widths fill the panel or stay preferred, and the last one may be stretched.
 */
package YClass;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;

import org.junit.Test;

public class YVerticalFlowLayoutTest {

	private static Component box(Panel p,int w,int h){
		Component c=new Component(){};
		c.setPreferredSize(new Dimension(w,h));
		p.add(c);
		return c;
	}

	@Test
	public void stacksVisibleComponentsInOrderWithGaps(){
		Panel p=new Panel(new YVerticalFlowLayout(0,1,3,true,false));
		Component a=box(p,40,10);
		Component hidden=box(p,60,100);
		Component b=box(p,20,15);
		hidden.setVisible(false);
		// The width is 40 plus 1 on each side, 42, and the height is 3+10+3+15+3, 34; the hidden
		// box counts for nothing.
		assertEquals(new Dimension(42,34),p.getPreferredSize());
		p.setSize(100,200);
		p.doLayout();
		// The second component starts at 3+10+3 = 16, and the width is 100-2 = 98.
		assertEquals(new Rectangle(1,3,98,10),a.getBounds());
		assertEquals(new Rectangle(1,16,98,15),b.getBounds());
	}

	@Test
	public void keepsPreferredWidthWithoutHfillAndStretchesLastWithVfill(){
		Panel p=new Panel(new YVerticalFlowLayout(0,2,0,false,true));
		Component a=box(p,40,10);
		Component b=box(p,20,15);
		p.setSize(100,100);
		p.doLayout();
		assertEquals(new Rectangle(2,0,40,10),a.getBounds());
		// Without horizontal fill the widths stay preferred, and with vertical fill the last
		// component takes the rest of the height: 100-10 = 90.
		assertEquals(new Rectangle(2,10,20,90),b.getBounds());
	}
}
