/*
 * Checks the template editor on the example's Train template. It tests the marks for the current
 * location and edge, the tooltips, the search for the topmost element, the visit counts and the
 * host's callbacks. Both helpers turn chart coordinates into pane pixels through the pane's
 * transform. colorAt paints the whole pane into an image first. Host keeps the names of its
 * callbacks in the order they arrive.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uppaal.model.Translator;
import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Edge;
import com.uppaal.model.core2.Location;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class TemplateEditorTest {
  /** Records the host's callbacks. */
  static final class Host implements EditorHost {
    /**
     * Holds the callback names in order, for tellsTheHostItsLifecycle to compare.
     */
    final ArrayList calls = new ArrayList();

    public void onCleared() { calls.add("cleared"); }
    public void onChanged(EditorEvent event) { calls.add("changed"); }
    public void onOpened() { calls.add("opened"); }
    public void onClosed() { calls.add("closed"); }
  }

  /** The tooltip at a chart point. */
  static String toolTip(ChartEditorBase editor, double x, double y) {
    Point point = new Point();
    // Only the pixel position of the chart origin is taken, and x and y are added to it, so only
    // the transform's translation applies here, unlike colorAt.
    editor.pane.getTransform().transform(new Point(0, 0), point);
    point.translate((int) x, (int) y);
    return editor.pane.getToolTipText(new MouseEvent(editor.pane, MouseEvent.MOUSE_MOVED, 0, 0, point.x, point.y, 0, false));
  }

  /** The colour painted at a chart point. */
  static Color colorAt(ChartEditorBase editor, double x, double y) {
    // The pane gets its preferred size so that the image covers the whole chart.
    editor.pane.setSize(editor.pane.getPreferredSize());
    BufferedImage image = new BufferedImage(editor.pane.getWidth(), editor.pane.getHeight(), BufferedImage.TYPE_INT_RGB);
    editor.pane.paint(image.getGraphics());
    Point point = new Point();
    editor.pane.getTransform().transform(new Point((int) x, (int) y), point);
    return new Color(image.getRGB(point.x, point.y));
  }

  @Test
  void showsMarksAndExplainsATemplate() throws Exception {
    Host host = new Host();
    // The Translator interface has no members, so an empty anonymous class satisfies it.
    TemplateEditor editor = new TemplateEditor(host, "editor", new Translator() { });
    AbstractTemplate train = TemplateTreeTest.load().getTemplates();
    editor.open(train);
    assertEquals(Color.white, colorAt(editor, 40, 40));
    editor.updateLocation((Location) train.getFirst());
    // After updateLocation marks the first location, the point inside it turns from white to light
    // red.
    assertEquals(new Color(255, 128, 128), colorAt(editor, 40, 40));
    // The fifth child of Train, the same index 4 that findIndex gives at (120, 40).
    Edge edge = (Edge) train.getFirst().getNext().getNext().getNext().getNext();
    editor.updateEdge(edge);
    assertEquals(Color.red, colorAt(editor, 120, 40));
    // null removes the edge mark, so the red is gone.
    editor.updateEdge(null);
    assertFalse(Color.red.equals(colorAt(editor, 120, 40)));

    String tip = toolTip(editor, 200, 160);
    // The kind "#location" appears without its '#', and the invariant's "<=" is escaped to
    // "&lt;=", as ToolTipFormatter writes it.
    assertTrue(tip.contains("<b>location</b><br>x: 200<br>y: 160<br>name: Cross<br>invariant: x &lt;= 5"), tip);
    // its name label counts as the location
    assertEquals(tip, toolTip(editor, 215, 143));
    // The guard's ">=" is escaped to "&gt;=".
    assertTrue(toolTip(editor, 215, 95).contains("guard: x &gt;= 10"));
    assertNull(toolTip(editor, 600, 600));
  }

  @Test
  void findsTheTopmostElement() throws Exception {
    TemplateEditor editor = new TemplateEditor(new Host(), "editor", null);
    editor.open(TemplateTreeTest.load().getTemplates());
    // the location is painted over the edge that starts in it
    assertEquals(0, editor.pane.findIndex(48, 40));
    assertEquals(4, editor.pane.findIndex(120, 40));
    assertEquals(-1, editor.pane.findIndex(-100, -100));
  }

  @Test
  void visitSentenceOnlyForCountedElements() throws Exception {
    TemplateEditor editor = new TemplateEditor(new Host(), "editor", null);
    editor.open(TemplateTreeTest.load().getTemplates());
    editor.getView().setStatistics(new TemplateView.Statistics() {
      // Counts are looked up by element index; only element 0 has any.
      public int currentCount(int index) { return index == 0 ? 1 : 0; }
      public int totalCount(int index) { return index == 0 ? 3 : 0; }
    });
    // The sentence goes after the properties and before "</html>", showing the total of 3 and the
    // current count of 1.
    assertTrue(toolTip(editor, 40, 40).endsWith("<br>Visited <b>3</b> times by entire trace and <b>1</b> times until current position.</html>"));
    // The element at (200, 40) has zero counts, so no sentence is added.
    assertFalse(toolTip(editor, 200, 40).contains("Visited"));
  }

  @Test
  void tellsTheHostItsLifecycle() throws Exception {
    Host host = new Host();
    TemplateEditor editor = new TemplateEditor(host, "editor", null);
    AbstractTemplate train = TemplateTreeTest.load().getTemplates();
    editor.open(train);
    editor.updateLocation((Location) train.getFirst());
    editor.clear();
    editor.close();
    // Seven calls for open, updateLocation, clear and close in turn; "changed" comes right before
    // each of "opened", "cleared" and "closed".
    assertEquals(java.util.List.of("changed", "opened", "changed", "changed", "cleared", "changed", "closed"), host.calls);
  }
}
