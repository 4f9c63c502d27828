package app.ui;

import com.uppaal.model.Translator;
import com.uppaal.model.core2.Node;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.List;

/** Draws one property of the elements of one kind as text beside them. */
final class PropertyModel extends ElementModel {
  /** The labels of a location, then those of an edge, one line each in this order. */
  private static final List LINES = Arrays.asList(new String[] {"name", "invariant",
      "exponentialrate", "select", "guard", "synchronisation", "assignment", "probability"});
  private final String property;
  private final int line;

  PropertyModel(ChartModel model, int order, String kind, String property, Translator translator) {
    super(model, order, kind);
    this.property = property;
    int index = LINES.indexOf(property);
    line = index < 3 ? index : index - 3;
  }

  Shape shape(Node element) {
    String text = text(element, property);
    if (text == null) return null;
    Point2D anchor = anchor(element);
    return textBounds(text, anchor.getX() + 10, anchor.getY() - 24 + 14 * line);
  }

  void paint(Graphics2D g, Node element, Shape outline) {
    Rectangle2D bounds = (Rectangle2D) outline;
    drawText(g, text(element, property), bounds.getX(), bounds.getY());
  }
}
