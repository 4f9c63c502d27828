/*
 * Element model for "#location" elements: a circle of radius 10 around x and y, filled light red
 * for the location last passed to put and white otherwise.
 */
package app.ui;

import com.uppaal.model.core2.Location;
import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/** Draws locations as circles; the simulator's current location is filled. */
final class LocationModel extends ElementModel {
  private static final Color CURRENT = new Color(255, 128, 128);
  private Location current;

  LocationModel(int order) {
    super(null, order, "#location");
  }

  /** Marks the simulator's current location. */
  void put(Location location) {
    current = location;
    // Needs a ChartPane to have set model first, since the constructor leaves it null; changed()
    // notifies the listeners that repaint.
    model.changed();
  }

  Shape shape(Node location) {
    return new Ellipse2D.Double(number(location, "x") - 10, number(location, "y") - 10, 20, 20);
  }

  void paint(Graphics2D g, Node location, Shape outline) {
    // The current location is matched by identity.
    fillAndDraw(g, outline, location == current ? CURRENT : Color.white);
  }
}
