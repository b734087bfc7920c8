/*
 * Stacks a container's visible components top to bottom in child order at their preferred heights.
 * preferredLayoutSize sums their heights and gaps, and layoutContainer reuses that total to find
 * the leftover height, which goes to alignment or to stretching the last component.
 */
package YClass;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

// Раскладка компонентов сверху вниз, в порядке добавления, по их предпочтительной высоте
public class YVerticalFlowLayout implements LayoutManager {

	// align: 0 - сверху, 1 - по центру, 2 - снизу
	private int align;
	// hgap - отступ слева и справа, vgap - отступ между компонентами
	private int hgap;
	private int vgap;
	// hfill - растягивать по ширине контейнера, vfill - растянуть последний компонент до низа
	private boolean hfill;
	private boolean vfill;

	public YVerticalFlowLayout(){
		this(0,5,5,true,false);
	}
	public YVerticalFlowLayout(int align,int hgap,int vgap,boolean hfill,boolean vfill){
		this.align=align;
		this.hgap=hgap;
		this.vgap=vgap;
		this.hfill=hfill;
		this.vfill=vfill;
	}

	public void addLayoutComponent(String name,Component comp){
	}
	public void removeLayoutComponent(Component comp){
	}

	public Dimension preferredLayoutSize(Container target){
		Insets in=target.getInsets();
		// Height starts at vgap so there is a gap above the first component as well as after each
		// one.
		Dimension dim=new Dimension(0,vgap);
		for(int i=0;i<target.getComponentCount();i++){
			Component c=target.getComponent(i);
			if(!c.isVisible()) continue;
			Dimension d=c.getPreferredSize();
			dim.width=Math.max(dim.width,d.width);
			dim.height+=d.height+vgap;
		}
		dim.width+=in.left+in.right+hgap*2;
		dim.height+=in.top+in.bottom;
		return dim;
	}
	public Dimension minimumLayoutSize(Container target){
		return preferredLayoutSize(target);
	}

	public void layoutContainer(Container target){
		Insets in=target.getInsets();
		Dimension size=target.getSize();
		int width=size.width-in.left-in.right-hgap*2;
		int free=size.height-preferredLayoutSize(target).height;
		int y=in.top+vgap;
		// Integer shift of the whole stack: with free=40, align 0 gives 0, align 1 gives 20
		// (centred), align 2 gives 40 (bottom).
		if(!vfill&&free>0) y+=free*align/2;
		Component last=null;
		for(int i=0;i<target.getComponentCount();i++){
			Component c=target.getComponent(i);
			if(!c.isVisible()) continue;
			Dimension d=c.getPreferredSize();
			// Without hfill, a component's width is its preferred width, capped at the available
			// width.
			c.setBounds(in.left+hgap,y,hfill?width:Math.min(d.width,width),d.height);
			y+=d.height+vgap;
			last=c;
		}
		// With vfill, the extra height goes to the last visible component instead of shifting the
		// stack; if the container is too short (free <= 0), sizes stay as preferred.
		if(vfill&&last!=null&&free>0)
			last.setSize(last.getWidth(),last.getHeight()+free);
	}
}
