/*
 * Element model for every element with a "comments" property: the text is drawn gray, 10 right of
 * the element's anchor and 46 below it. Elements without a comment get no outline.
 */
package app.ui;

import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** Draws the comments of locations and edges below their other labels. */
final class CommentModel extends ElementModel {
  CommentModel(ChartModel model, int order) {
    super(model, order, null);
  }

  Shape shape(Node element) {
    String text = text(element, "comments");
    if (text == null) return null;
    Point2D anchor = anchor(element);
    // PropertyModel's lines start 24 above the anchor and step 14 down, the lowest at 32, so 46
    // puts the comment below them.
    return textBounds(text, anchor.getX() + 10, anchor.getY() + 46);
  }

  void paint(Graphics2D g, Node element, Shape outline) {
    g.setColor(Color.gray);
    Rectangle2D bounds = (Rectangle2D) outline;
    drawText(g, text(element, "comments"), bounds.getX(), bounds.getY());
  }
}
