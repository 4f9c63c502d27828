/*
 * Chart pane that gives an empty tooltip over any element and none elsewhere. The mouse point is
 * first mapped back through the inverse of the view transform, so the hit test runs in chart
 * coordinates.
 */
package app.ui;

import java.awt.event.MouseEvent;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.Map;

final class MscToolTipPane extends ChartPane{
  /**
   * Reused by every tooltip query instead of allocating a new point each time.
   */
  private Point2D pointBuffer = new Point2D.Double();

  MscToolTipPane(MscSimulatorPane editor, Map factories, ChartModel model) {
    super(factories, model);
  }

  public final String getToolTipText(MouseEvent event){
    String tooltipText = null;
    try{
      getTransform().inverseTransform(event.getPoint(), pointBuffer);
      int i = findIndex(pointBuffer.getX(), pointBuffer.getY());
      if(i != -1) {
        tooltipText = "";
      }
    }catch (NoninvertibleTransformException e){
      // no tooltip without an invertible transform
    }
    return tooltipText;
  }
}
