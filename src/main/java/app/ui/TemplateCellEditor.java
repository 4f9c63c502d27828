/*
 * Lets the template tree edit a template's shown text in place, starting the editor from the value
 * of the property whose name the element stores under "#tree.label".
 */
package app.ui;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell editor for elements in template tree.
 */
final
class TemplateCellEditor extends DefaultTreeCellEditor {
	public TemplateCellEditor(TemplateTree t, JTree tree, DefaultTreeCellRenderer renderer)
	{
		super(tree,renderer);
	}
	
	@Override
	public final Component getTreeCellEditorComponent(JTree t, Object value,
			boolean selected, boolean expanded, boolean leaf, int row)
	{
		// Only AbstractTemplate nodes get an editor; for any other node no component is returned.
		if (! (value instanceof AbstractTemplate)) return null;
		Element e = (Element) value;
		String p = e.getPropertyValue("#tree.label").toString();
		return super.getTreeCellEditorComponent(t, e.getPropertyValue(p).toString(), selected, expanded, leaf, row);
	}
}
