/*
 * Element model for the "label" of "#message" elements, drawn as text centred between the source
 * and target x, ending 2 above the message's y. A message without label, source or target element
 * draws nothing.
 */
package app.ui;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** Draws the label of each LSC message above the middle of its arrow. */
final class MessageLabelModel extends ElementModel {
  /**
   * The chart passed here is set again by the pane that holds this model.
   */
  MessageLabelModel(ChartModel model, int order) {
    super(model, order, "#message");
  }

  Shape shape(Node message) {
    String label = text(message, "label");
    Object source = message.getPropertyValue("source");
    Object target = message.getPropertyValue("target");
    if (label == null || !(source instanceof Element) || !(target instanceof Element)) return null;
    // Measured at the origin only for its width and height.
    Rectangle2D text = textBounds(label, 0, 0);
    double middle = (number((Element) source, "x") + number((Element) target, "x")) / 2;
    // A label 40 wide between x 100 and x 300 starts at x 180.
    return textBounds(label, middle - text.getWidth() / 2, number(message, "y") - text.getHeight() - 2);
  }

  void paint(Graphics2D g, Node message, Shape outline) {
    Rectangle2D bounds = (Rectangle2D) outline;
    drawText(g, text(message, "label"), bounds.getX(), bounds.getY());
  }
}
