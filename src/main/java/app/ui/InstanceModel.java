/*
 * Element model for "#instance" elements: a box holding the name, at the top of the chart and
 * centred on the instance's x, with a lifeline from the box's bottom down past every element.
 */
package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/** Draws the instances of an LSC as named boxes with lifelines below them. */
final class InstanceModel extends ElementModel {
  InstanceModel(int order) {
    super(null, order, "#instance");
  }

  Shape shape(Node instance) {
    // String.valueOf turns a missing name into "null", so a box is still drawn.
    String name = String.valueOf(instance.getPropertyValue("name"));
    Rectangle2D text = textBounds(name, 0, 0);
    // The box adds 6 on each side of the text and 8 to its height.
    return new Rectangle2D.Double(number(instance, "x") - text.getWidth() / 2 - 6, 0,
        text.getWidth() + 12, text.getHeight() + 8);
  }

  void paint(Graphics2D g, Node instance, Shape outline) {
    Rectangle2D box = (Rectangle2D) outline;
    // the lifeline reaches 30 below the lowest element
    double bottom = box.getMaxY();
    for (int i = 0; i < model.size(); i++) {
      // Every element of any kind is checked; one with y 200 and height 40 pushes the line down to
      // 270.
      bottom = Math.max(bottom, number(model.getElement(i), "y") + number(model.getElement(i), "height") + 30);
    }
    g.draw(new Line2D.Double(box.getCenterX(), box.getMaxY(), box.getCenterX(), bottom));
    fillAndDraw(g, box, Color.white);
    drawText(g, String.valueOf(instance.getPropertyValue("name")), box.getX() + 6, box.getY() + 4);
  }
}
