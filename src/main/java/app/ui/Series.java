/*
 * Stores the points of one plotted series and keeps running bounds and the smallest x spacing,
 * both in linear and in log10 terms, as each point is added. The log flags, which a plot sets,
 * choose which bounds, which spacing and which iterator are handed out, so callers see raw or
 * log10 coordinates while the stored list stays unchanged. pointAt uses the linear minimum x and
 * the spacing to find the stored point nearest a horizontal position.
 */
package app.ui;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

/** Series contains a name and a list of points with type double. */
public final
class Series
implements Iterable {
	private static Point2D.Double emptyMin = new Point2D.Double(0,0);
	private static Point2D.Double emptyMax = new Point2D.Double(0,0);
	
	private String name;
	private String label;
	private Color color;
	private Point2D.Double minPoint;
	private Point2D.Double maxPoint;
	private Point2D.Double minLogPoint;
	private Point2D.Double maxLogPoint;
	/**
	 * Smallest nonzero x gap between consecutively added points, starting from the label's spacing
	 * hint if one was parsed; infinite until a gap or hint sets it.
	 */
	private double minStep;
	/**
	 * Same gap as minStep, but measured between the log10 of the x values.
	 */
	private double minLogStep;
	private boolean logX, logY;
	private ArrayList points;
	
	public Series(String name, String label, Color color)
	{
		this.logX = false;
		this.logY = false;
		this.points = new ArrayList();
		this.name = name;
		this.label = label;
		this.color = color;
		minPoint    = new Point2D.Double(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		maxPoint    = new Point2D.Double(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		minLogPoint = new Point2D.Double(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		maxLogPoint = new Point2D.Double(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		minStep = Double.POSITIVE_INFINITY;
		minLogStep = Double.POSITIVE_INFINITY;
		
		// Check label to see if there is a spacing hint
		int startPos = label.indexOf('b');
		// Only the first 'b' in the label is checked, and it must be followed by '(' and at least
		// one more character; the text up to the next ')' is parsed. Example: label "x b(0.25)"
		// gives minStep 0.25, while text that does not parse leaves minStep infinite.
		if (startPos >= 0 && startPos < (label.length() - 2) && label.charAt(startPos + 1) == '(') {
			startPos = startPos + 2;
			int endPos = label.indexOf(')', startPos);
			if (endPos > startPos) {
				try {
					minStep = Double.parseDouble(label.substring(startPos, endPos));
				} catch (NumberFormatException e) {
				}
			}
		}
	}
	
	public final void addPoint(Point2D.Double p)
	{
		minPoint.x = (minPoint.x < p.x) ? minPoint.x : p.x;
		minPoint.y = (minPoint.y < p.y) ? minPoint.y : p.y;
		maxPoint.x = (maxPoint.x > p.x) ? maxPoint.x : p.x;
		maxPoint.y = (maxPoint.y > p.y) ? maxPoint.y : p.y;
		double logX = Math.log10(p.x);
		double logY = Math.log10(p.y);
		// Log bounds take only positive values, since log10 of zero gives -Infinity and of a
		// negative number gives NaN.
		if (p.x > 0 && logX < minLogPoint.x) minLogPoint.x = logX;
		if (p.y > 0 && logY < minLogPoint.y) minLogPoint.y = logY;
		if (p.x > 0 && logX > maxLogPoint.x) maxLogPoint.x = logX;
		if (p.y > 0 && logY > maxLogPoint.y) maxLogPoint.y = logY;
		// The gap is measured to the previously added point, not to the nearest x, and a repeated
		// x (gap 0) is ignored.
		if (! points.isEmpty()) {
			Point2D.Double lastPoint = (Point2D.Double) points.get(points.size()-1);
			double linStep = Math.abs(lastPoint.x - p.x);
			if (linStep > 0 && linStep < minStep) minStep = linStep;
			double logStep = Math.abs(Math.log10(lastPoint.x) - Math.log10(p.x));
			if (logStep > 0 && logStep < minLogStep) minLogStep = logStep;
		}
		points.add(p);
	}
	
	public final Color getColor() {return color;}
	public final String getName() {return name;}
	public final String getLabel() {return label;}
	public final void setColor(Color color) {this.color = color;}
	public final void setName(String name) {this.name = name;}
	public final void setLabel(String label) {this.label = label;}
	public final void setLogX(boolean log) {this.logX = log;}
	public final void setLogY(boolean log) {this.logY = log;}
	public final double getMinStep() {return logX ? minLogStep : minStep;}
	
	public final Point2D.Double pointAt(double position)
	{
		if (points.isEmpty()) return null;
		// In log mode the position arrives in log10 units and is turned back into a linear x
		// before the search.
		if (logX) position = Math.pow(10, position);
		// Example: minimum x 0, minStep 0.5, position 1.2 gives floor(2.4) = 2; the index is
		// clamped to the list, then the loops walk back while the point lies right of the position
		// and forward while the position is more than minStep past the point.
		int index = (int) Math.floor((position - minPoint.x)/minStep);
		if (index >= points.size()) index = points.size() - 1;
		if (index < 0) index = 0;
		Point2D.Double point = (Point2D.Double) points.get(index);
		while (position < point.x && index > 0) {
			--index;
			point = (Point2D.Double) points.get(index);
		}
		while (position > (point.x + minStep) && index < (points.size() - 1)) {
			++index;
			point = (Point2D.Double) points.get(index);
		}
		return point;
	}
	
	@Override
	public final Iterator iterator()
	{
		// LogPointIterator hands back one shared point that is overwritten on every next, so
		// callers must copy the values before advancing.
		if (logX || logY) return new LogPointIterator(points.iterator(), logX, logY);
		return points.iterator();
	}
	
	public final boolean isEmpty() { return points.isEmpty(); }
	
	public final Point2D.Double getMinPoint()
	{
		// New points are returned, so callers cannot alter the stored bounds; an empty series
		// reports (0,0).
		if (points.isEmpty()) return new Point2D.Double(emptyMin.x, emptyMin.y);
		return new Point2D.Double(logX ? minLogPoint.x : minPoint.x, logY ? minLogPoint.y : minPoint.y);
	}
	
	public final Point2D.Double getMaxPoint()
	{
		if (points.isEmpty()) return new Point2D.Double(emptyMax.x, emptyMax.y);
		return new Point2D.Double(logX ? maxLogPoint.x : maxPoint.x, logY ? maxLogPoint.y : maxPoint.y);
	}
}
