package app.ui;

import com.uppaal.model.core2.Edge;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/** Draws edges as arrows from source to target; the simulator's current edge is marked. */
final class EdgeModel extends ElementModel {
  private Edge current;

  EdgeModel(int order) {
    super(null, order, "#edge");
  }

  /** Marks the simulator's current edge. */
  void put(Edge edge) {
    current = edge;
    model.changed();
  }

  /** Unmarks the current edge. */
  void clear() {
    put(null);
  }

  Shape shape(Node edge) {
    Object source = edge.getPropertyValue("source");
    Object target = edge.getPropertyValue("target");
    if (!(source instanceof Element) || !(target instanceof Element)) return null;
    return new Line2D.Double(number((Element) source, "x"), number((Element) source, "y"),
        number((Element) target, "x"), number((Element) target, "y"));
  }

  void paint(Graphics2D g, Node edge, Shape outline) {
    if (edge == current) {
      g.setColor(Color.red);
      g.setStroke(new BasicStroke(2));
    }
    Line2D line = (Line2D) outline;
    // the head stops at the rim of a target location
    double rim = "#location".equals(((Element) edge.getPropertyValue("target")).getPropertyValue("#kind")) ? 10 : 4;
    double length = line.getP1().distance(line.getP2());
    double end = length > rim ? (length - rim) / length : 1;
    drawArrow(g, line.getX1(), line.getY1(), line.getX1() + (line.getX2() - line.getX1()) * end,
        line.getY1() + (line.getY2() - line.getY1()) * end);
  }
}
