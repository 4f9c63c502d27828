package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** Draws the updates of an LSC as boxes with their text on an instance's lifeline. */
final class UpdateModel extends ElementModel {
  UpdateModel(int order) {
    super(null, order, "#update");
  }

  Shape shape(Node update) {
    return labelBox(update);
  }

  void paint(Graphics2D g, Node update, Shape outline) {
    Rectangle2D box = (Rectangle2D) outline;
    fillAndDraw(g, box, Color.white);
    drawText(g, text(update, "label"), box.getX() + 4, box.getY() + 3);
  }
}
