/*
 * Swing panel that draws a message sequence chart row by row and lets the user hover, click,
 * shift-click or use the arrow keys to select a contiguous range of event rows. The selection
 * lives in a shared ListSelectionModel: input handlers write to it through selectRange, and
 * valueChanged reacts to each change by repainting and scrolling the lead row into view. Hover
 * index and the pressed flag are local state that paintComponent reads to draw highlight bands
 * under the rows the chart paints. Mouse motion is tracked only between mouseEntered and
 * mouseExited.
 */
package app.ui;

import com.uppaal.gui.simulator.MessageSequenceChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SequenceChartPanel extends JPanel implements FocusListener,
  KeyListener, MouseListener, MouseMotionListener, Scrollable, ListSelectionListener
{
  /**
   * Row under the pointer, or -1 for none; paintComponent resets it when it lies past the last
   * event.
   */
  private int hoverIndex = -1;
  private boolean pressed = false;//pressed in hover index
  private ListSelectionModel selectionModel;
  private MessageSequenceChart chart;

  /**
   * The motion listener is not registered here; mouseEntered adds it so hover tracking runs only
   * while the pointer is inside.
   */
  public SequenceChartPanel(MessageSequenceChart msc, ListSelectionModel selectionModel){
    chart = msc;
    this.selectionModel = selectionModel;
    addFocusListener(this);
    addKeyListener(this);
    addMouseListener(this);
    selectionModel.addListSelectionListener(this);
    setBackground(Color.white);
  }

  public final void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    // Applies the desktop text rendering hints when the toolkit provides them, so chart text is
    // drawn like other desktop text.
    Map desktopHints = (Map)Toolkit.getDefaultToolkit().getDesktopProperty("awt.font.desktophints");
    if (desktopHints != null)
      g2.addRenderingHints(desktopHints);
    // Refreshed before the events are read so the event count used for clamping and painting is
    // current.
    chart.refresh();
    EventList events = chart.getEvents();
    Rectangle clip; // the area needs to be painted
    int eventCount = events.getSize();
    int panelWidth = getWidth();
    // A selection left over from a longer event list is cut at the last row, or hidden when it
    // starts past it, rather than drawing past the last row.
    int min = selectionModel.getMinSelectionIndex();
    int max = selectionModel.getMaxSelectionIndex();
    if (min >= eventCount) {
      min = -1;
    }
    if (max >= eventCount) {
      max = eventCount - 1;
    }
    // This clears the stale hover in the field itself, not only for this paint.
    if (hoverIndex >= eventCount) {
      hoverIndex = -1;
    }

    // draw hover, selection, focus level

    // hovered row
    if(hoverIndex != -1){
      g2.setColor(chart.hoverColor);
      g2.fillRect(0, chart.rowY(hoverIndex),
                  panelWidth, chart.logEventHeight);
      // While the button is held, a second band inset 2 pixels marks the press inside the hover
      // band.
      if (pressed){
        g2.setColor(chart.pressedColor);
        g2.fillRect(0, chart.rowY(hoverIndex)+2,
                    panelWidth, chart.logEventHeight-4);
      }
    }

    // selected rows
    if(min != -1){
      g2.setColor(chart.selectionColor);
      // The selection is one band from min to max; for example min 2 and max 4 give 3 rows of
      // logEventHeight, inset 2 pixels at top and bottom.
      int rowCount = max-min+1;
      g2.fillRect(0, chart.rowY(min)+2,
                  panelWidth, rowCount*chart.logEventHeight-4);
      if (hasFocus()) {
        g2.setColor(chart.focusColor);
        g2.drawRect(1, chart.rowY(min)+3,
                    panelWidth-3, rowCount*chart.logEventHeight-7);
      }
    }
    // With no clip every row is painted; otherwise only rows covering the clip, widened by one row
    // above, so a clip starting in row 5 paints from row 4.
    if ((clip=g2.getClipBounds()) == null) {
      chart.paintRows(g2, 0, events.getSize()-1, hoverIndex);
    } else {
      int startRow = Math.max(chart.rowAt(clip.getY())-1, 0);
      int endRow = Math.min(chart.rowAt(clip.getY()+clip.getHeight()),
                            events.getSize()-1);
      chart.paintRows(g2, startRow, endRow, hoverIndex);
    }
  }

  // selectionStart & selectionEnd starts from 0
  private void selectRange(int selectionStart, int selectionEnd){
    // Clears press and hover so the new selection is not drawn under stale highlights.
    pressed = false;
    selectionModel.setSelectionInterval(selectionStart, selectionEnd);
    hoverIndex = -1;
    repaint();
  }

  public final void mouseMoved(MouseEvent e){
    int prevHoverIndex = hoverIndex;
    hoverIndex = chart.rowAt(e.getPoint().y);
    // Only the old and new hover rows are repainted, not the whole panel.
    if (prevHoverIndex != hoverIndex) {
      if (prevHoverIndex != -1)
        repaint(0, chart.rowY(prevHoverIndex), getWidth(),
                  chart.logEventHeight);
      if (hoverIndex != -1)
        repaint(0, chart.rowY(hoverIndex), getWidth(),
                  chart.logEventHeight);
    }
  }

  public final void mouseDragged(MouseEvent e) {}

  public final void mouseClicked(MouseEvent e){}
  public final void mouseEntered(MouseEvent e){
    // Seeds the hover row from the entry point before motion events arrive.
    mouseMoved(e);
    addMouseMotionListener(this);
  }

  public final void mouseExited(MouseEvent e){
    removeMouseMotionListener(this);
    hoverIndex = -1;
    repaint();
  }

  public final void mousePressed(MouseEvent e){
    // Focus makes the selection draw its outline; the selection itself is chosen on mouseReleased.
    grabFocus();
    pressed = true;
    repaint();
  }

  public final void mouseReleased(MouseEvent e){
    int selectionIndex = chart.rowAt(e.getPoint().y);
    // The row is taken at release. Shift extends from the anchor, so anchor 3 and release on row 7
    // selects 3 to 7; otherwise only the released row is selected.
    if (e.isShiftDown())
      selectRange(selectionModel.getAnchorSelectionIndex(), selectionIndex);
    else
      selectRange(selectionIndex, selectionIndex);
  }

  public final Dimension getPreferredSize() {
    return new Dimension(chart.getChartWidth(), chart.getChartHeight());
  }

  public final Dimension getPreferredScrollableViewportSize() {
    return getPreferredSize();
  }

  public final int getScrollableUnitIncrement(Rectangle visible,
                               int orientation, int direction) {
    // Scrolling by one unit moves exactly one event row.
    return MessageSequenceChart.logEventHeight;
  }

  public final int getScrollableBlockIncrement(Rectangle visible,
                               int orientation, int direction) {
    if (orientation == SwingConstants.VERTICAL)
      return visible.height;
    return visible.width;
  }

  public final boolean getScrollableTracksViewportWidth() {
    // Stretches to the viewport only when the viewport is wider than the chart; a narrower
    // viewport scrolls instead.
    if (getParent() instanceof JViewport)
      return (((JViewport)getParent()).getWidth() >
              getPreferredSize().width);
    return false;
  }

  public final boolean getScrollableTracksViewportHeight() {
    if (getParent() instanceof JViewport)
      return (((JViewport)getParent()).getHeight() >
              getPreferredSize().height);
    return false;
  }

  public final void focusGained(FocusEvent e){
    repaint();
  }

  public final void focusLost(FocusEvent e){
    repaint();
  }

  public final boolean isFocusable(){
    return true;
  }

  public final void keyPressed(KeyEvent e){}

  public final void keyReleased(KeyEvent e){
    int leadIndex = selectionModel.getLeadSelectionIndex();
    EventList events = chart.getEvents();
    // Down moves the lead one row while it is above the last event, and Up stops at row 0. With a
    // lead of -1, Down selects row 0 and Up does nothing.
    if (e.getKeyCode() == KeyEvent.VK_DOWN && leadIndex < events.getSize()-1){
      int selectionIndex = leadIndex + 1;
      if (e.isShiftDown())
        selectRange(selectionModel.getAnchorSelectionIndex(), selectionIndex);
      else
        selectRange(selectionIndex,selectionIndex);
    }
    if (e.getKeyCode() == KeyEvent.VK_UP && leadIndex > 0){
      int selectionIndex = leadIndex - 1;
      if (e.isShiftDown())
        selectRange(selectionModel.getAnchorSelectionIndex(), selectionIndex);
      else
        selectRange(selectionIndex, selectionIndex);
    }
  }

  public final void keyTyped(KeyEvent e){}

  // scroll to the lead index when the selection changes
  public final void valueChanged(ListSelectionEvent event) {
    // An emptied selection goes through selectRange, which drops hover and press state and
    // repaints.
    if (selectionModel.isSelectionEmpty()) {
      selectRange(-1, -1);
    } else {
      // Revalidating first lets an enclosing scroll pane pick up a changed preferred size before
      // the lead row is scrolled into view.
      revalidate();
      repaint();
      scrollRectToVisible(new Rectangle(0,
        chart.rowY(selectionModel.getLeadSelectionIndex()),
        getWidth(), chart.logEventHeight));
    }
  }
}
