package app.ui;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;

/** Class holding any number of series together with axis labels and annotations. */
public final
class Plot
implements Iterable {
	private static Point2D.Double origin = new Point2D.Double(0,0);
	/**
	 * An empty plot spans 0..1 on the y axis.
	 */
	private static Point2D.Double defaultMax = new Point2D.Double(0,1);
	
	String title;
	private String xLabel;
	private String yLabel;
  private boolean logX, logY;
	private ArrayList series;
	private ArrayList annotations;
	private Series currentSeries;
	
	/** Create a plot set with "title", "x-axis", "y-axis" */
	public Plot(String title, String xLabel, String yLabel)
	{
		this.logX = false;
		this.logY = false;
		this.series = new ArrayList();
		this.annotations = new ArrayList();
		this.currentSeries = null;
		this.title = title;
		this.xLabel = xLabel;
		this.yLabel = yLabel;
	}
	
	/** Create a new series with the chosen name, label and color */
	public final void createSeries(String name, String label, Color color)
	{
		// The new series becomes the target of addPoint. Like addSeries, it takes the plot's log
		// settings.
		currentSeries = new Series(name,label,color);
		addSeries(currentSeries);
	}
	
	public final void setTitle(String title) { this.title = title; }
	public final void setXLabel(String xLabel) { this.xLabel = xLabel; }
	public final void setYLabel(String yLabel) { this.yLabel = yLabel; }
	
	public final void setLogX(boolean log)
	{
		this.logX = log;
		// The flag is pushed to every series so their bounds and iteration switch scale together.
		Iterator it = iterator();
		while (it.hasNext()) { Series s = (Series) it.next(); s.setLogX(log); }
	}
	
	public final void setLogY(boolean log)
	{
		this.logY = log;
		Iterator it = iterator();
		while (it.hasNext()) { Series s = (Series) it.next(); s.setLogY(log); }
	}
	
	public final void addSeries(Series s)
	{
		s.setLogX(logX);
		s.setLogY(logY);
		series.add(s);
	}
	
	public final void removeSeries(Series s) { series.remove(s); }
	
	public final boolean isEmpty() { return series.isEmpty(); }
	
	public final int getSeriesCount() { return series.size(); }
	
	/** Add a point to the last defined series */
	public final void addPoint(double x, double y)
	{
		// createSeries must have been called first; addSeries does not change the current series.
		currentSeries.addPoint(new Point2D.Double(x,y));
	}
	
	public final void addAnnotation(String text)
	{
		annotations.add(text);
	}
	
	public final ArrayList getAnnotations()
	{
		// The live list is returned, so changes made by the caller show up in the plot.
		return annotations;
	}
	
	/** Returns the plot title */
	public final String getTitle() { return title; }
	
	/** Returns the x axis name */
	public final String getXLabel() { return xLabel; }
	
	/** Returns the y axis name */
	public final String getYLabel() { return yLabel; }
	
	public final Point2D.Double getMinPoint()
	{
		if (series.isEmpty()) return new Point2D.Double(origin.x, origin.y);
		// Empty series report (0,0), which pulls the combined bounds toward the origin: a series
		// with x in 5..9 plus an empty one gives min x 0.
		Point2D.Double tmpMin = new Point2D.Double(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		Iterator it = iterator();
		while (it.hasNext()) {
			Series s = (Series) it.next();
			Point2D.Double p = s.getMinPoint();
			tmpMin.x = (tmpMin.x < p.x) ? tmpMin.x : p.x;
			tmpMin.y = (tmpMin.y < p.y) ? tmpMin.y : p.y;
		}
		return tmpMin;
	}
	
	public final Point2D.Double getMaxPoint()
	{
		if (series.isEmpty()) return new Point2D.Double(defaultMax.x, defaultMax.y);
		Point2D.Double tmpMax = new Point2D.Double(Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
		Iterator it = iterator();
		while (it.hasNext()) {
			Series s = (Series) it.next();
			Point2D.Double p = s.getMaxPoint();
			tmpMax.x = (tmpMax.x > p.x) ? tmpMax.x : p.x;
			tmpMax.y = (tmpMax.y > p.y) ? tmpMax.y : p.y;
		}
		return tmpMax;
	}
	
	@Override
	public final Iterator iterator() { return series.iterator(); }
}
