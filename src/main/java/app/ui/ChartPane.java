/*
 * Paints a ChartModel's elements by handing them to element models, which it sorts by order number
 * and points at the shared ChartModel. The union of all drawn outlines gives both the preferred
 * size and the translation from chart to pane coordinates, so negative chart positions are shifted
 * into view. Hit tests run through the models in reverse, so the one painted last is found first.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JComponent;

/** Paints a chart through its element models, in ascending order of their numbers. */
class ChartPane extends JComponent {
  private static final int MARGIN = 20;
  private final ArrayList models;
  private final ChartModel model;

  ChartPane(Map factories, ChartModel model) {
    this.model = model;
    models = new ArrayList(factories.values());
    // Ascending order makes higher-numbered models paint later, on top; findIndex relies on this
    // by searching from the end.
    models.sort((a, b) -> ((ElementModel) a).order - ((ElementModel) b).order);
    // Models built with a null chart get theirs here, so every model reads the same element list.
    for (Object elementModel : models) ((ElementModel) elementModel).model = model;
    setOpaque(true);
    setBackground(Color.white);
  }

  private Rectangle2D chartBounds() {
    // An empty rectangle at the origin, so the bounds always include (0, 0).
    Rectangle2D bounds = new Rectangle2D.Double();
    for (Object elementModel : models) ((ElementModel) elementModel).addBounds(bounds);
    return bounds;
  }

  /** The transform from chart points to the pane: the chart keeps its positions, in a margin. */
  public AffineTransform getTransform() {
    Rectangle2D bounds = chartBounds();
    // A chart whose leftmost outline starts at x = -30 is shifted by 20 + 30 = 50; one starting at
    // x = 15 only by the margin of 20.
    return AffineTransform.getTranslateInstance(MARGIN - Math.min(bounds.getX(), 0),
        MARGIN - Math.min(bounds.getY(), 0));
  }

  public Dimension getPreferredSize() {
    Rectangle2D bounds = chartBounds();
    // Outlines spanning x from -30 to 200 give a width of 200 + 30 + 40 = 270.
    return new Dimension((int) (bounds.getMaxX() - Math.min(bounds.getX(), 0)) + 2 * MARGIN,
        (int) (bounds.getMaxY() - Math.min(bounds.getY(), 0)) + 2 * MARGIN);
  }

  /** The index of the topmost element under a chart point, its labels included, or -1. */
  public int findIndex(double x, double y) {
    // The model painted last wins where outlines overlap.
    for (int i = models.size() - 1; i >= 0; i--) {
      int index = ((ElementModel) models.get(i)).find(x, y);
      if (index != -1) return index;
    }
    return -1;
  }

  public Object getElement(int index) {
    return model.getElement(index);
  }

  protected void paintComponent(Graphics graphics) {
    graphics.setColor(getBackground());
    graphics.fillRect(0, 0, getWidth(), getHeight());
    // Works on a copy so the transform, hints and font don't leak into the Graphics Swing passed
    // in.
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.setColor(Color.black);
    g.setFont(ElementModel.FONT);
    g.transform(getTransform());
    for (Object elementModel : models) ((ElementModel) elementModel).paint(g);
    g.dispose();
  }
}
