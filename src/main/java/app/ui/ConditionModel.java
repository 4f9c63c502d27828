package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

/** Draws the conditions of an LSC as rounded boxes with their text on an instance's lifeline. */
final class ConditionModel extends ElementModel {
  ConditionModel(int order) {
    super(null, order, "#condition");
  }

  Shape shape(Node condition) {
    return labelBox(condition);
  }

  void paint(Graphics2D g, Node condition, Shape outline) {
    Rectangle2D box = (Rectangle2D) outline;
    fillAndDraw(g, new RoundRectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight(), 12, 12),
        new Color(255, 250, 205));
    drawText(g, text(condition, "label"), box.getX() + 4, box.getY() + 3);
  }
}
