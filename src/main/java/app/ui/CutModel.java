/*
 * Element model for "#cut" elements: a red line, 2 wide, at the cut's y, reaching 40 beyond the
 * leftmost and rightmost instances.
 */
package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/** Draws the cuts of an LSC as lines across all instances. */
final class CutModel extends ElementModel {
  CutModel(int order) {
    super(null, order, "#cut");
  }

  Shape shape(Node cut) {
    // With no instances, span gives the ends 0 and 80.
    double[] span = span();
    return new Line2D.Double(span[0], number(cut, "y"), span[1], number(cut, "y"));
  }

  void paint(Graphics2D g, Node cut, Shape outline) {
    g.setColor(Color.red);
    g.setStroke(new BasicStroke(2));
    g.draw(outline);
  }
}
