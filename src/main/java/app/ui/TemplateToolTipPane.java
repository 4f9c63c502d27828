/*
 * Template pane whose tooltip describes the element under the mouse, formatted by the owning
 * editor's formatter. In trace mode it adds visit counts from the statistics, both for the whole
 * trace and up to the current position. A point with no element under it, or a transform that
 * cannot be inverted, gives no tooltip.
 */
package app.ui;

import com.uppaal.model.core2.Element;

import java.awt.event.MouseEvent;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.util.Map;

final class TemplateToolTipPane extends TemplatePane{
  private Point2D pointBuffer = new Point2D.Double();
  private TemplateEditor editor;
  
  TemplateToolTipPane(TemplateEditor editor, Map factories, ChartModel model){
    super(factories, model);
    this.editor = editor;
  }

  public final String getToolTipText(MouseEvent event){
    try{
      getTransform().inverseTransform(event.getPoint(), pointBuffer);
      int i = findIndex(pointBuffer.getX(), pointBuffer.getY());
      if(i == -1) {
        return null;
      }
      
      String info = null;
      if(traceMode){
        int currentNumber = statistics.currentCount(i);
        int totalNumber = statistics.totalCount(i);
        // When both counts are zero, info stays null, so the formatter gets no visit text.
        if(totalNumber != 0 || currentNumber != 0){
          info = "Visited <b>" + totalNumber + "</b> " +
            "times by entire trace and <b>" + currentNumber + "</b> " +
            "times until current position.";
        }
      }
      return this.editor.toolTipFormatter.format((Element)getElement(i), info);
    } catch(NoninvertibleTransformException e){
      return null;
    }
  }
}
