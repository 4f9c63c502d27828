package app.ui;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/** Draws the messages of an LSC as arrows from one instance's lifeline to another's. */
final class MessageModel extends ElementModel {
  /**
   * @param labelType the key of the model that draws the messages' labels
   */
  MessageModel(int order, MSCElementType labelType) {
    super(null, order, "#message");
  }

  Shape shape(Node message) {
    Object source = message.getPropertyValue("source");
    Object target = message.getPropertyValue("target");
    if (!(source instanceof Element) || !(target instanceof Element)) return null;
    double y = number(message, "y");
    return new Line2D.Double(number((Element) source, "x"), y, number((Element) target, "x"), y);
  }

  void paint(Graphics2D g, Node message, Shape outline) {
    Line2D line = (Line2D) outline;
    drawArrow(g, line.getX1(), line.getY1(), line.getX2(), line.getY2());
  }
}
