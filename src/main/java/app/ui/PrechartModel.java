/*
 * Element model for "#prechart" elements: a dashed rectangle whose top is the prechart's y, whose
 * height is its "height", and whose sides come from span().
 */
package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** Draws the prechart of an LSC as a dashed box across all instances. */
final class PrechartModel extends ElementModel {
  PrechartModel(int order) {
    super(null, order, "#prechart");
  }

  Shape shape(Node prechart) {
    double[] span = span();
    return new Rectangle2D.Double(span[0], number(prechart, "y"), span[1] - span[0], number(prechart, "height"));
  }

  void paint(Graphics2D g, Node prechart, Shape outline) {
    // Dashes of 6 followed by gaps of 4, starting with a dash.
    g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {6, 4}, 0));
    g.draw(outline);
  }
}
