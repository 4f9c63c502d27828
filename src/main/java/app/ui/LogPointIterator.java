package app.ui;

import java.awt.geom.Point2D;
import java.util.Iterator;

/** LogPoint iterator contains a point list iterator and prepares a single point<br>
 This prepared point is changed on every iteration of the list */
public final
class LogPointIterator
implements Iterator {
	/** Prepared point changed on every iteration */
	private Point2D.Double scratchPoint;
	/** Iterator to the list of points */
	private Iterator source;
	/** Marks whether the X values are changed for log display */
	private boolean logX;
	/** Marks whether the Y values are changed for log display */
	private boolean logY;
	
	/** Create a new log iterator based on a point list iterator */
	public LogPointIterator(Iterator source, boolean logX, boolean logY)
	{
		// next returns this same object each time and overwrites it on the following call.
		this.scratchPoint = new Point2D.Double();
		this.source = source;
		this.logX = logX;
		this.logY = logY;
	}
	
	/** Returns true if the list has more elements (false otherwise) */
	@Override
	public final boolean hasNext() { return source.hasNext(); }
	
	/** Removes the last returned element through the underlying iterator */
	@Override
	public final void remove() { source.remove(); }
	
	/** Return the next element in the iteration */
	@Override
	public final Object next()
	{
		Point2D.Double p = (Point2D.Double) source.next();
		// Non-positive values become NaN (negative) or -Infinity (zero) on a log axis.
		if (logX) scratchPoint.x = Math.log10(p.x);
		else scratchPoint.x = p.x;
		if (logY) scratchPoint.y = Math.log10(p.y);
		else scratchPoint.y = p.y;
		return scratchPoint;
	}
}
