/*
 * Cell renderer that sets the icons again for every row. One renderer component is reused for all
 * rows, so icons set for one row would otherwise carry over to the next.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer for KeyedTreeNodes that shows a template icon for category nodes
 * and paints labels in the highlight color.
 */
final class TreeNodeRenderer extends DefaultTreeCellRenderer {
  private final Icon templateIcon;
  Color highlightColor;

  public TreeNodeRenderer(GroupedTree tree) {
    // Loaded through the system class loader; if the image is not found the icon stays null, and
    // category rows then show no icon.
    final URL templateIconUrl = ClassLoader.getSystemResource("com/uppaal/resource/images/templateicon.gif");
    templateIcon = templateIconUrl == null ? null : new ImageIcon(templateIconUrl);
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    final KeyedTreeNode item = (KeyedTreeNode)value;
    if(item.isCategory() && !item.isGlobal()){
      setOpenIcon(templateIcon);
      setClosedIcon(templateIcon);
    } else {
      setOpenIcon(getDefaultOpenIcon());
      setClosedIcon(getDefaultClosedIcon());
    }
    //remove GLOBAL's icon
    if(item.getLevel() == 1 && item.isGlobal()){
      setOpenIcon(null);
      setClosedIcon(null);
    }
    
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    // Set after the superclass call so it replaces the text color the default renderer just chose
    // for selected or unselected rows.
    setForeground(highlightColor);
    return this;
  }
}
