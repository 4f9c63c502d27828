/*
 * Checks how the sequence chart panel selects rows from mouse releases and arrow keys, and how it
 * paints the selection band. The panel writes the selection into a shared
 * DefaultListSelectionModel, which the tests then read. The helpers call the panel's listener
 * methods directly, so no focus or event dispatch is involved. Each row is found from a y
 * coordinate through MessageSequenceChart.rowY.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.uppaal.gui.simulator.MessageSequenceChart;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

class SequenceChartPanelTest {
  /**
   * Each round adds two rows, a Train-to-Gate message and a step of Gate alone, so count 2 gives
   * rows 0 to 3.
   */
  static EventList events(int count) {
    EventList events = new EventList();
    for (int i = 0; i < count; i++) {
      events.add("Train", "Gate", "appr");
      events.add("Gate", "Gate", "close");
    }
    return events;
  }

  static void release(SequenceChartPanel panel, MessageSequenceChart chart, int row, int modifiers) {
    // A y 5 pixels below the row's top stays in that row: rowAt gives (30 + 24·row + 5 − 30) / 24,
    // truncated to row.
    panel.mouseReleased(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, modifiers, 20, chart.rowY(row) + 5, 1, false));
  }

  static void key(SequenceChartPanel panel, int code, int modifiers) {
    panel.keyReleased(new KeyEvent(panel, KeyEvent.KEY_RELEASED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
  }

  @Test
  void selectsRowsByMouseAndKeys() {
    MessageSequenceChart chart = new MessageSequenceChart(events(2));
    DefaultListSelectionModel selection = new DefaultListSelectionModel();
    SequenceChartPanel panel = new SequenceChartPanel(chart, selection);
    new JScrollPane(panel);
    release(panel, chart, 1, 0);
    assertEquals(1, selection.getMinSelectionIndex());
    // A release with Shift extends the selection from the anchor at row 1 to row 3.
    release(panel, chart, 3, InputEvent.SHIFT_DOWN_MASK);
    assertEquals(1, selection.getMinSelectionIndex());
    assertEquals(3, selection.getMaxSelectionIndex());
    // Shift+Up moves only the lead, from 3 to 2, so the selection becomes rows 1 to 2.
    key(panel, KeyEvent.VK_UP, InputEvent.SHIFT_DOWN_MASK);
    assertEquals(2, selection.getMaxSelectionIndex());
    // Plain Up collapses to one row: the lead goes 2, 1, 0 and stays at 0 on the third press.
    key(panel, KeyEvent.VK_UP, 0);
    key(panel, KeyEvent.VK_UP, 0);
    key(panel, KeyEvent.VK_UP, 0);
    assertEquals(0, selection.getLeadSelectionIndex());
    assertEquals(0, selection.getMaxSelectionIndex());
  }

  @Test
  void downStopsAtTheLastRowAndAStaleSelectionHidesTheBand() {
    MessageSequenceChart chart = new MessageSequenceChart(events(1));
    DefaultListSelectionModel selection = new DefaultListSelectionModel();
    SequenceChartPanel panel = new SequenceChartPanel(chart, selection);
    // With nothing selected, three Downs give rows 0, 1, 1, because events(1) has only two rows.
    key(panel, KeyEvent.VK_DOWN, 0);
    key(panel, KeyEvent.VK_DOWN, 0);
    key(panel, KeyEvent.VK_DOWN, 0);
    assertEquals(1, selection.getLeadSelectionIndex());

    // The image takes the panel's preferred size, which is what the chart's width and height set.
    panel.setSize(panel.getPreferredSize());
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    panel.paint(image.getGraphics());
    // The pixel 5 to the right and 5 down from row 1's top lies inside that row's band.
    assertEquals(chart.selectionColor, new Color(image.getRGB(5, chart.rowY(1) + 5)));
    // Rows 1 to 3 run past the last row, row 1, but the band is still painted on it.
    selection.setSelectionInterval(1, 3);
    panel.paint(image.getGraphics());
    assertEquals(chart.selectionColor, new Color(image.getRGB(5, chart.rowY(1) + 5)));
    // A selection that starts at row 2 lies wholly past the last row, so row 1 is not painted.
    selection.setSelectionInterval(2, 3);
    panel.paint(image.getGraphics());
    assertNotEquals(chart.selectionColor, new Color(image.getRGB(5, chart.rowY(1) + 5)));
  }
}
