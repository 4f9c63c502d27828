package app.ui;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** Base of the element models: draws a chart's elements of one kind and finds them by point. */
abstract class ElementModel {
  static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
  private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

  /** The chart shown; the pane that paints this model sets it. */
  ChartModel model;
  /** Models are painted in ascending order of this number. */
  final int order;
  /** The kind of element drawn, such as "#location", or null for every kind. */
  private final String kind;

  ElementModel(ChartModel model, int order, String kind) {
    this.model = model;
    this.order = order;
    this.kind = kind;
  }

  /** The element's outline in chart coordinates, or null when nothing is drawn for it. */
  abstract Shape shape(Node element);

  /** Draws an element whose outline shape gave. */
  void paint(Graphics2D g, Node element, Shape outline) {
    g.draw(outline);
  }

  private Shape outline(Node element) {
    return kind == null || kind.equals(element.getPropertyValue("#kind")) ? shape(element) : null;
  }

  final void paint(Graphics2D g) {
    for (int i = 0; i < model.size(); i++) {
      Shape outline = outline(model.getElement(i));
      if (outline != null) {
        // each element starts from the pane's colour and stroke
        Graphics2D element = (Graphics2D) g.create();
        paint(element, model.getElement(i), outline);
        element.dispose();
      }
    }
  }

  /** The index of the last element drawn under a point, or -1. */
  final int find(double x, double y) {
    for (int i = model.size() - 1; i >= 0; i--) {
      Shape outline = outline(model.getElement(i));
      if (outline != null && outline.intersects(x - 2, y - 2, 4, 4)) return i;
    }
    return -1;
  }

  /** Adds the outlines of the elements drawn to the bounds. */
  final void addBounds(Rectangle2D bounds) {
    for (int i = 0; i < model.size(); i++) {
      Shape outline = outline(model.getElement(i));
      if (outline != null) bounds.add(outline.getBounds2D());
    }
  }

  /** A property read as a number; 0 when it is not one. */
  static double number(Element element, String property) {
    try {
      return Double.parseDouble(String.valueOf(element.getPropertyValue(property)));
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /** A property's text, or null when it is missing or empty. */
  static String text(Element element, String property) {
    Object value = element.getPropertyValue(property);
    return value == null || value.toString().isEmpty() ? null : value.toString();
  }

  /** Where an element's labels start: its position, or the middle of an edge. */
  static Point2D anchor(Node element) {
    Object source = element.getPropertyValue("source");
    Object target = element.getPropertyValue("target");
    if (source instanceof Element && target instanceof Element) {
      return new Point2D.Double((number((Element) source, "x") + number((Element) target, "x")) / 2,
          (number((Element) source, "y") + number((Element) target, "y")) / 2);
    }
    return new Point2D.Double(number(element, "x"), number(element, "y"));
  }

  /** The outline of a text whose top left corner is at (x, y). */
  static Rectangle2D textBounds(String text, double x, double y) {
    Rectangle2D bounds = FONT.getStringBounds(text, CONTEXT);
    return new Rectangle2D.Double(x, y, bounds.getWidth(), bounds.getHeight());
  }

  /** Draws a text whose top left corner is at (x, y). */
  static void drawText(Graphics2D g, String text, double x, double y) {
    g.drawString(text, (float) x, (float) (y + FONT.getLineMetrics(text, CONTEXT).getAscent()));
  }

  /** Fills a shape with a colour and draws its outline in the current one. */
  static void fillAndDraw(Graphics2D g, Shape shape, Color fill) {
    Color line = g.getColor();
    g.setColor(fill);
    g.fill(shape);
    g.setColor(line);
    g.draw(shape);
  }

  /** Draws a line with an arrowhead at its end. */
  static void drawArrow(Graphics2D g, double x1, double y1, double x2, double y2) {
    g.draw(new Line2D.Double(x1, y1, x2, y2));
    double angle = Math.atan2(y2 - y1, x2 - x1);
    Path2D head = new Path2D.Double();
    head.moveTo(x2, y2);
    head.lineTo(x2 - 9 * Math.cos(angle - 0.4), y2 - 9 * Math.sin(angle - 0.4));
    head.lineTo(x2 - 9 * Math.cos(angle + 0.4), y2 - 9 * Math.sin(angle + 0.4));
    head.closePath();
    g.fill(head);
  }

  /** The box around a label centred on its instance's line at the element's y, or null. */
  static Rectangle2D labelBox(Node element) {
    String label = text(element, "label");
    Object instance = element.getPropertyValue("instance");
    if (label == null || !(instance instanceof Element)) return null;
    Rectangle2D text = textBounds(label, 0, 0);
    return new Rectangle2D.Double(number((Element) instance, "x") - text.getWidth() / 2 - 4,
        number(element, "y") - text.getHeight() / 2 - 3, text.getWidth() + 8, text.getHeight() + 6);
  }

  /** The left and right ends of lines across all instances, 40 beyond the outer ones. */
  final double[] span() {
    double left = Double.POSITIVE_INFINITY;
    double right = Double.NEGATIVE_INFINITY;
    for (int i = 0; i < model.size(); i++) {
      if ("#instance".equals(model.getElement(i).getPropertyValue("#kind"))) {
        left = Math.min(left, number(model.getElement(i), "x"));
        right = Math.max(right, number(model.getElement(i), "x"));
      }
    }
    return left > right ? new double[] {0, 80} : new double[] {left - 40, right + 40};
  }
}
