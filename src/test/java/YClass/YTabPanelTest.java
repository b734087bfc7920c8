/*
 * Checks YTabPanel's selection: next and previous stop at the ends rather than wrapping, removing
 * the selected panel selects the next one and detaches it, and an unknown label is refused.
 */
package YClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;

import org.junit.Test;

public class YTabPanelTest {

	@Test
	public void switchesAndRemovesPanels(){
		YTabPanel tabs=new YTabPanel();
		Panel a=new Panel(),b=new Panel(),c=new Panel();
		tabs.addPanel(a,"A");
		tabs.addPanel(b,"B");
		tabs.addPanel(c,"C");
		assertEquals("A",tabs.getSelectedPanelLabel());
		// Three calls from A stop at C: A, B, C, then C again.
		tabs.next();
		tabs.next();
		tabs.next();
		assertEquals("C",tabs.getSelectedPanelLabel());
		assertTrue(c.isVisible());
		assertFalse(a.isVisible());
		tabs.previous();
		assertEquals(b,tabs.getSelectedPanel());
		tabs.setPanel("A");
		tabs.previous();
		assertEquals("A",tabs.getSelectedPanelLabel());
		tabs.removePanel("A");
		assertEquals("B",tabs.getSelectedPanelLabel());
		assertNull(a.getParent());
		tabs.removePanel("C");
		// Only B remains, so each removal takes its panel out of the container.
		assertEquals(1,tabs.getComponentCount());
	}

	@Test(expected=IllegalArgumentException.class)
	public void unknownLabelIsRefused(){
		YTabPanel tabs=new YTabPanel();
		tabs.addPanel(new Panel(),"A");
		tabs.setPanel("Z");
	}
}
