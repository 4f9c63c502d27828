/*
 * Draws each tree node as the text of the property named by its "#tree.label" property and adds an
 * icon chosen by whether the node is a plain template or an LSC template.
 */
package app.ui;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Template;
import com.uppaal.model.core2.lsc.LscTemplate;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/** Cell renderer for template and LSC descriptions. */
final
class TemplateCellRenderer extends DefaultTreeCellRenderer {
	private ImageIcon templateIcon;
	private ImageIcon lscTemplateIcon;
	
	/**
	 * Constructs a cell renderer for the template and LSC tree.
	 */
	public TemplateCellRenderer(TemplateTree t)
	{
		// Icons are looked up on the system class path; a missing resource leaves the icon null,
		// so those rows are drawn without an icon.
		URL templateIconUrl = ClassLoader.getSystemResource("com/uppaal/resource/images/templateicon.gif");
		templateIcon = (templateIconUrl == null) ? null : new ImageIcon(templateIconUrl);
		URL lscTemplateIconUrl = ClassLoader.getSystemResource("com/uppaal/resource/images/lsctemplateicon.gif");
		lscTemplateIcon = (lscTemplateIconUrl == null) ? null : new ImageIcon(lscTemplateIconUrl);
	}

	/**
	 * Returns the renderer component for the specified template/LSC.
	 */
	@Override
	public final Component getTreeCellRendererComponent(JTree t, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean focus)
	{
		// The cast assumes every node given to the renderer, the root included, is an Element.
		Element e = (Element) value;
		String p = e.getPropertyValue("#tree.label").toString();
		super.getTreeCellRendererComponent(t, e.getPropertyValue(p).toString(), selected, expanded, leaf, row, focus);
		// Element types other than Template and LscTemplate keep whatever icon the superclass call
		// set.
		if (value instanceof Template)
			this.setIcon(templateIcon);
		else if(value instanceof LscTemplate)
			this.setIcon(lscTemplateIcon);
		return this;
	}
}
