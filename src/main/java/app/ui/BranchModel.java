/*
 * Element model for "#branchpoint" elements, each an 8 by 8 square centred on its x and y, filled
 * in the current colour.
 */
package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** Draws branch points as small filled squares. */
final class BranchModel extends ElementModel {
  BranchModel(int order) {
    super(null, order, "#branchpoint");
  }

  Shape shape(Node branch) {
    // x 100 and y 50 give the square from (96, 46) to (104, 54).
    return new Rectangle2D.Double(number(branch, "x") - 4, number(branch, "y") - 4, 8, 8);
  }

  void paint(Graphics2D g, Node branch, Shape outline) {
    g.fill(outline);
  }
}
