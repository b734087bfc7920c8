/*
 * An AWT panel that stacks child panels under a row of hand-drawn tabs and shows one at a time.
 * The labels and panels vectors run in parallel, so index i in each describes the same tab, and
 * labels act as keys resolved by indexOf, which picks the first equal match. setPanel hides every
 * other child and fits the chosen one inside the insets. paint measures every label into tabWidths
 * and draws the selected tab last, and processMouseEvent reads those widths from the most recent
 * paint to map a press to a tab.
 */
package YClass;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class YTabPanel extends Panel  {

    protected Vector labels = new Vector();
    protected Vector panels = new Vector();
    /**
     * Rebuilt on every paint as label width plus tabWidthBuffer, then read by processMouseEvent
     * for hit testing.
     */
    protected int[] tabWidths;
    /**
     * Label of the visible tab; it becomes null once the last tab is removed.
     */
    protected String selectedPanel;
    protected Insets insets;
    /**
     * paint raises this to the font height plus 6 when it is smaller and never lowers it.
     */
    protected int tabHeight = 21;
    protected int tabWidthBuffer = 13;
    protected Font selectedTabFont;
    protected int p_width = 300;
    /**
     * p_height grows to the tallest preferred height of any added panel and does not shrink on
     * removal.
     */
    protected int p_height = 50;

    public YTabPanel() {

        // The top inset reserves the tab row plus a 14 pixel margin, which gives 35 with the
        // default tabHeight. It is computed once here, so a later setTabHeight does not move it.
        this.insets = new Insets(tabHeight + 14, 14, 14, 14);
        this.setLayout(new BorderLayout());
        // Without this mask, processMouseEvent would not receive presses unless a listener were
        // registered.
        this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);

    }

    public void addPanel(Panel panel, String label) {
        this.panels.addElement(panel);
        this.labels.addElement(label);

        this.add(panel);

        // For example, a panel preferring a height of 120 makes getPreferredSize report 120 + 21 +
        // 5 = 146.
        p_height = Math.max(panel.getPreferredSize().height, p_height);

        // These are provisional bounds. doLayout and setPanel later replace them with the area
        // inside the insets.
        panel.setBounds(1, 22, this.getSize().width - 3, this.getSize().height - 3 - tabHeight);
        panel.setVisible(false);

        // The first panel added becomes the selection, so a non-empty component always shows a
        // tab.
        if (this.panels.size() == 1) this.setPanel(label);
    }

    public void removePanel(String label) {
        int index = this.labels.indexOf(label);
        if (index == -1)
            throw new IllegalArgumentException(label + " is not a panel in this YTabPanel");

        // The child is taken out of the container first, then both vectors are cut at the same
        // index so they stay aligned.
        this.remove((Panel) this.panels.elementAt(index));
        this.labels.removeElementAt(index);
        this.panels.removeElementAt(index);

        // Removing the visible tab falls back to the first remaining one. With none left, the
        // selection becomes null and paint draws no raised tab.
        if (label.equals(this.selectedPanel)) {
            if (this.labels.size() > 0) {
                this.setPanel((String) this.labels.elementAt(0));
            } else {
                this.selectedPanel = null;
                this.repaint();
            }
        }
        this.repaint();
    }

    public void next() {
        // This throws when nothing is selected. Moving past the last tab does nothing, so there is
        // no wrap-around.
        int index = this.labels.indexOf(this.selectedPanel);
        if (index == -1)
            throw new IllegalArgumentException(" is not a panel in this YTabPanel");

        if ((index + 1) < this.labels.size()) {
            this.setPanel((String) this.labels.elementAt(index + 1));
        }
    }

    public void previous() {
        int index = this.labels.indexOf(this.selectedPanel);
        if (index == -1)
            throw new IllegalArgumentException(" is not a panel in this YTabPanel");

        if (index > 0) {
            this.setPanel((String) this.labels.elementAt(index - 1));
        }
    }

    public void setPanel(String label) {
        int index = this.labels.indexOf(label);
        if (index == -1)
            throw new IllegalArgumentException(label + " is not a panel in this YTabPanel");

        // The field is set before laying out, and the local variable of the same name shadows it
        // for the rest of the method.
        this.selectedPanel = label;
        Panel selectedPanel = (Panel) this.panels.elementAt(index);
        for (int i = 0; i < this.labels.size(); i++) {
            if (i != index) ((Panel) this.panels.elementAt(i)).setVisible(false);
        }
        // doLayout resizes every child to the inset area, and the chosen panel is then sized again
        // before it is shown.
        this.doLayout();
        selectedPanel.setBounds(getInsets().left, getInsets().top,
                getSize().width - getInsets().left - getInsets().right,
                getSize().height - getInsets().top - getInsets().bottom);
        selectedPanel.doLayout();
        selectedPanel.setVisible(true);
    }

    /**
     * Every child gets identical bounds. At size 300x200 with the default insets, each gets (14,
     * 35, 272, 151).
     */
    public void doLayout() {
        super.doLayout();
        for (int i = 0; i < this.labels.size(); i++) {
            Panel tabbedPanel = (Panel) this.panels.elementAt(i);
            tabbedPanel.setBounds(getInsets().left, getInsets().top,
                    getSize().width - getInsets().left - getInsets().right,
                    getSize().height - getInsets().top - getInsets().bottom);
            tabbedPanel.doLayout();
        }
    }

    @SuppressWarnings("deprecation")
	public void setSize(int Width, int Height) {
        super.setSize(Width, Height);
    }

    public String getSelectedPanelLabel() {
        return this.selectedPanel;
    }

    public Panel getSelectedPanel() {
        // With no selection, indexOf returns -1 and elementAt throws
        // ArrayIndexOutOfBoundsException.
        return (Panel) this.panels.elementAt(this.labels.indexOf(this.selectedPanel));
    }

    public Insets getInsets() {
        return this.insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    public int getTabHeight() {
        return this.tabHeight;
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public int getTabWidthBuffer() {
        return this.tabWidthBuffer;
    }

    public void setTabWidthBuffer(int tabWidthBuffer) {
        this.tabWidthBuffer = tabWidthBuffer;
    }

    public Dimension getPreferredSize() {
        // With the defaults this is 300 by 50 + 21 + 5 = 76.
        return new Dimension(p_width, p_height + tabHeight + 5);
    }

    public Dimension getMinimumSize() {
        return new Dimension(p_width, p_height + tabHeight + 5);
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (font != null) {
            // A bold copy of the same face and size is derived here. A null font keeps the earlier
            // bold copy.
            this.selectedTabFont = new Font(font.getName(), Font.BOLD, font.getSize());
        }
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);

        FontMetrics fm = graphics.getFontMetrics(this.getFont());
        // if label requires more height than current tabHeight make tabHeight larger
        int bestHeight = fm.getHeight();
        // For example, a font height of 15 leaves 21 as it is, while 17 raises tabHeight to 23.
        if (this.tabHeight < bestHeight + 6) this.setTabHeight(bestHeight + 6);

        // frame below the tab row
        int tabRectTop = this.tabHeight - 1;
        int tabRectLeft = 0;
        int tabRectBottom = this.getSize().height - 1;
        int tabRectRight = tabRectLeft + this.getSize().width - 1;

        // Bottom & right outline
        graphics.setColor(Color.darkGray);
        graphics.drawLine(tabRectLeft, tabRectBottom, tabRectRight - 1, tabRectBottom);
        graphics.drawLine(tabRectRight, tabRectTop, tabRectRight, tabRectBottom);

        // Middle outline
        graphics.setColor(Color.gray);
        graphics.drawLine(tabRectLeft + 1, tabRectBottom - 1, tabRectRight - 2, tabRectBottom - 1);
        graphics.drawLine(tabRectRight - 1, tabRectTop + 1, tabRectRight - 1, tabRectBottom - 1);

        // Left outline
        graphics.setColor(Color.white);
        graphics.drawLine(tabRectLeft, tabRectTop, tabRectLeft, tabRectBottom - 1);

        // Reallocated on each paint, so its length always matches the current label count.
        this.tabWidths = new int[this.labels.size()];

        int selectedTabIndex = -1;
        int selectedTabStart = 0;
        // Each tab starts one pixel before the previous one ends, so neighbours share an edge
        // column. Widths 50 and 60 start at x = 2 and x = 51.
        int tabStart = 2;
        // Draw all the labels except the selected
        for (int i = 0; i < this.labels.size(); i++) {
            String tabLabel = (String) this.labels.elementAt(i);

            this.tabWidths[i] = fm.stringWidth(tabLabel) + tabWidthBuffer;

            // The selected tab is skipped here and drawn afterwards, so its widened outline
            // overlaps its neighbours.
            if (this.labels.elementAt(i).equals(this.selectedPanel)) {

                selectedTabIndex = i;
                selectedTabStart = tabStart;

            } else {
                this.paintTab(graphics, false, tabStart, 0, this.tabWidths[i], tabRectTop, tabLabel);
            }
            tabStart += (this.tabWidths[i] - 1);
        }
        // Draw the selected tab
        if (selectedTabIndex > -1) {
            this.paintTab(graphics, true, selectedTabStart, 0, this.tabWidths[selectedTabIndex], tabRectTop,
                    (String) this.labels.elementAt(selectedTabIndex));
            graphics.setColor(Color.white);
            // The white top line is drawn on both sides of the selected tab but not under it,
            // which opens the tab into the frame. The gap spans the two extra pixels on each side
            // added by paintTab.
            graphics.drawLine(tabRectLeft, tabRectTop, selectedTabStart - 2, tabRectTop);
            graphics.drawLine(selectedTabStart + this.tabWidths[selectedTabIndex] + 2, tabRectTop, tabRectRight - 1, tabRectTop);
        } else {
            graphics.setColor(Color.white);
            graphics.drawLine(tabRectLeft, tabRectTop, tabRectRight - 1, tabRectTop);
        }
    }

    /**
     * height is the frame's top row. An unselected tab starts 2 pixels lower, while a selected tab
     * is raised 2, widened 2 on each side and extended 1 pixel down over the frame line.
     */
    private void paintTab(Graphics g, boolean selected, int left, int top, int width, int height, String label) {
        int tabLeft = left;
        int tabTop = top + 2;
        int tabRight = left + width - 1;
        int tabBottom = top + height - 1;

        if (selected) {
            tabTop = tabTop - 2;
            tabLeft = tabLeft - 2;
            tabRight = tabRight + 2;
            tabBottom = tabBottom + 1;
        }

        // right side
        g.setColor(Color.darkGray);
        g.drawLine(tabRight - 1, tabTop + 2, tabRight - 1, tabBottom);
        g.drawRect(tabRight - 2, tabTop + 1, 0, 0);
        g.setColor(Color.gray);
        g.drawLine(tabRight - 2, tabTop + 2, tabRight - 2, tabBottom);

        // left & top sides
        g.setColor(Color.white);
        g.drawLine(tabLeft, tabTop + 2, tabLeft, tabBottom);
        g.drawLine(tabLeft + 2, tabTop, tabRight - 3, tabTop);
        g.drawRect(tabLeft + 1, tabTop + 1, 0, 0);


        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics(this.getFont());

        // The label is centred in the unwidened width. Its baseline is the font height minus the
        // descent, placed 3 pixels below tabTop.
        g.drawString(label,
                left + (width - fm.stringWidth(label)) / 2,
                fm.getHeight() - fm.getDescent() + tabTop + 3);
        // Background-coloured lines erase the selected tab's bottom edge and inner left column so
        // it merges with the content area.
        if (selected) {
            g.setColor(this.getBackground());
            g.drawLine(tabLeft + 1, tabBottom, tabRight - 3, tabBottom);
            g.drawLine(tabLeft + 1, tabTop + 3, tabLeft + 1, tabBottom);
        }
    }

    // A press on the tab row selects the tab under the mouse
    public void processMouseEvent(MouseEvent e) {

        int x = e.getX();
        int y = e.getY();

        // The hit test sums full tab widths from x = 0 and picks the first tab whose running end
        // passes x. With widths 50 and 60, a press at x = 70 passes 50, then falls below 110,
        // which selects tab 1.
        if (e.getID() == MouseEvent.MOUSE_PRESSED && y < this.tabHeight) {
            int tabStart = 0;
            for (int i = 0; i < this.labels.size(); i++) {
                tabStart = tabStart + this.tabWidths[i];
                if (x < tabStart) {
                    this.setPanel((String) this.labels.elementAt(i));
                    this.repaint();
                    return;
                }
            }
        }
        // Presses outside every tab and all other mouse events reach the superclass, so registered
        // mouse listeners still receive them.
        super.processMouseEvent(e); //Call the base class method
    }
}
