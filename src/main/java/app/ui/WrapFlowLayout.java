/*
 * Flow layout whose preferred size wraps components into rows that fit the container's current
 * width, so the preferred height grows as rows are added. The preferred width is the widest
 * visible component plus the insets and two horizontal gaps.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public final class WrapFlowLayout extends FlowLayout{
  public WrapFlowLayout(int align, int hgap, int vgap){
    super(align, hgap, vgap);
  }

  public final Dimension preferredLayoutSize(Container target) {
    synchronized (target.getTreeLock()) {
      Dimension dim = new Dimension(0, 0);
      int nmembers = target.getComponentCount();

      for (int i = 0; i < nmembers; i++) {
       Component m = target.getComponent(i);

       if (m.isVisible()) {
        Dimension d = m.getPreferredSize();
        dim.width = Math.max(dim.width, d.width);
       }
      }

      Insets insets = target.getInsets();
      Dimension targetSize =target.getSize();
      targetSize.width -= insets.left + insets.right + getHgap() * 2;

      int rowHeight = 0;
      int rowWidth =0;
      for (int i =0; i< nmembers; i++){
        Component m = target.getComponent(i);
        if(m.isVisible()){
          Dimension d = m.getPreferredSize();
          // A component starts a new row when it would overflow the usable width. With usable
          // width 100, widths 60 and 50 and gap 5, the 60 fits, then 65 + 50 exceeds 100 and the
          // 50 wraps.
          if(rowWidth + d.width > targetSize.width){
            dim.height += rowHeight + getVgap();
            rowHeight = 0;
            rowWidth = 0;
          }
          rowHeight = Math.max(rowHeight, d.height);
          rowWidth += d.width + getHgap();
        }
      }

      dim.height += rowHeight;

      dim.width += insets.left + insets.right + getHgap() * 2;
      dim.height += insets.top + insets.bottom + getVgap() * 2;
      return dim;
    }
  }
}
