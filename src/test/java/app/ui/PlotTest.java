/*
 * Checks a plot's bounds, a series' minimum step and the nearest-point lookup, first on linear
 * axes and then on log10 axes. Points added to the plot go to the series created last, and the
 * bounds cover every series.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class PlotTest {
  @Test
  void boundsStepAndPointsInLinearAndLogScale() {
    Plot plot = new Plot("t", "x", "y");
    // The points' x gaps are 1 and 2, so the expected step of 0.5 comes from the "b(0.5)" hint.
    plot.createSeries("s", "b(0.5)", Color.red);
    plot.addPoint(1, 10);
    plot.addPoint(2, 100);
    plot.addPoint(4, 1000);
    Series series = (Series) plot.iterator().next();
    assertEquals(new Point2D.Double(1, 10), plot.getMinPoint());
    assertEquals(new Point2D.Double(4, 1000), plot.getMaxPoint());
    assertEquals(0.5, series.getMinStep());
    // Of x 1, 2 and 4, the nearest to 2.2 is 2.
    assertEquals(new Point2D.Double(2, 100), series.pointAt(2.2));

    plot.setLogX(true);
    plot.setLogY(true);
    // On log axes the bounds are log10 values: the minimum (1, 10) becomes (0, 1) and the maximum
    // x becomes log10 4.
    assertEquals(new Point2D.Double(0, 1), plot.getMinPoint());
    assertEquals(Math.log10(4), plot.getMaxPoint().x, 1e-9);
    // log10 of 1, 2 and 4 gives 0, 0.301 and 0.602, so both gaps are log10 2.
    assertEquals(Math.log10(2), series.getMinStep(), 1e-9);
    // The lookup takes a log x but returns the point in data units: log10 3.9 ≈ 0.591 is nearest
    // log10 4 ≈ 0.602.
    assertEquals(new Point2D.Double(4, 1000), series.pointAt(Math.log10(3.9)));
    Iterator points = series.iterator();
    points.next();
    // The iterator yields scaled points, so the second y is log10 100 = 2.
    assertEquals(2, ((Point2D) points.next()).getY(), 1e-9);
    plot.createSeries("l", "", Color.blue);
    plot.addPoint(100, 10);
    // x 100 in the new series becomes log10 100 = 2, which is now the largest x.
    assertEquals(2, plot.getMaxPoint().x, 1e-9);
  }

  @Test
  void emptySeriesPullsBoundsToTheOrigin() {
    Plot plot = new Plot("t", "x", "y");
    // With no series, the maximum is (0, 1).
    assertEquals(new Point2D.Double(0, 1), plot.getMaxPoint());
    plot.createSeries("s", "no hint", Color.red);
    plot.addPoint(5, 5);
    plot.addSeries(new Series("e", "", Color.blue));
    // The only point is (5, 5), yet the empty series pulls the minimum to (0, 0).
    assertEquals(new Point2D.Double(0, 0), plot.getMinPoint());
  }
}
