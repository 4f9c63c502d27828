/*
 * Shows a document in a JTree through an adapter model whose root is the document and whose only
 * inner node it is; its children are walked through getFirst and getNext. Any document change is
 * reported to tree listeners as a structure change of the whole root. Renaming is allowed only on
 * templates and is written through the document's execute. A transfer handler and a selection
 * handler are attached in the constructor, the latter passing selections on to the caller's
 * callback.
 */
package app.ui;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Tree of a document's declarations, templates and LSC templates; templates can be renamed. */
public final class TemplateTree extends JTree {
  public TemplateTree(Document document, SelectionCallback callback) {
    super(new DocumentModel(document));
    TemplateCellRenderer renderer = new TemplateCellRenderer(this);
    setCellRenderer(renderer);
    setCellEditor(new TemplateCellEditor(this, this, renderer));
    setEditable(true);
    // the handler installs itself on this tree
    new TemplateTransferHandler(this);
    addTreeSelectionListener(new TreeSelectionHandler(this, callback));
  }

  /** Only templates are renamed. */
  public boolean isPathEditable(TreePath path) {
    // Both the tree's own editable check and the node type must allow it.
    return super.isPathEditable(path) && path.getLastPathComponent() instanceof AbstractTemplate;
  }

  /** The document as root, and its children as the root's children. */
  private static final class DocumentModel implements TreeModel {
    private final Document document;
    private final ArrayList listeners = new ArrayList();

    DocumentModel(Document document) {
      this.document = document;
      // The listener doesn't know which children changed, so it reports the whole root as changed.
      document.addChangeListener(e -> {
        TreeModelEvent event = new TreeModelEvent(this, new Object[] {document});
        // Notifies a copy of the list so a listener that adds or removes listeners during the call
        // doesn't disturb the loop.
        for (Object listener : new ArrayList(listeners)) {
          ((TreeModelListener) listener).treeStructureChanged(event);
        }
      });
    }

    public Object getRoot() {
      return document;
    }

    public Object getChild(Object parent, int index) {
      Node node = ((Node) parent).getFirst();
      // Walks index steps along the sibling chain; index 2 takes the first child's next's next.
      for (int i = 0; i < index; i++) node = node.getNext();
      return node;
    }

    public int getChildCount(Object parent) {
      int count = 0;
      // Only the document has children, matching isLeaf; every node below it counts zero.
      if (parent == document) {
        for (Node node = document.getFirst(); node != null; node = node.getNext()) count++;
      }
      return count;
    }

    public boolean isLeaf(Object node) {
      return node != document;
    }

    public int getIndexOfChild(Object parent, Object child) {
      int index = 0;
      for (Node node = ((Node) parent).getFirst(); node != null; node = node.getNext(), index++) {
        if (node == child) return index;
      }
      // -1 means the child is not among the parent's children.
      return -1;
    }

    /** Stores an edited name in the property that "#tree.label" names. */
    public void valueForPathChanged(TreePath path, Object value) {
      Element element = (Element) path.getLastPathComponent();
      // The element names which of its properties holds its tree label, so the edited text goes
      // into that property.
      String property = element.getPropertyValue("#tree.label").toString();
      document.execute(() -> element.setProperty(property, value));
    }

    public void addTreeModelListener(TreeModelListener listener) {
      listeners.add(listener);
    }

    public void removeTreeModelListener(TreeModelListener listener) {
      listeners.remove(listener);
    }
  }
}
