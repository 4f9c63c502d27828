package app.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** Specialized event handler for template tree selections. */
final
class TreeSelectionHandler
implements TreeSelectionListener
{
	/** The tree which this handler listens to. */
	private TemplateTree tree;
	
	/** The handler to be invoked upon tree selection. */
	private SelectionCallback handler;
	
	/**
	 * Both references are kept as given, and valueChanged uses both on every selection event.
	 */
	TreeSelectionHandler(TemplateTree t, SelectionCallback h)
	{
		tree = t;
		handler = h;
	}
	
	@Override
	public final void valueChanged(TreeSelectionEvent e) {
		// The callback gets the tree's last selected path component, which JTree reports as null
		// when nothing is selected.
		handler.onSelected(tree.getLastSelectedPathComponent());
	}
}
