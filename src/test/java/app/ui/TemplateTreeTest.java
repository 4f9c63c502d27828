/*
 * Checks the tree of a document's templates: the names shown, renaming, the selection callback,
 * and pasting one template into another. The tree has one row for the declarations and one for
 * each template, taken from the document's child list. Pasting goes through the tree's transfer
 * handler and needs a selected template to paste into.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Node;
import com.uppaal.model.core2.PrototypeDocument;

import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.TransferHandler.TransferSupport;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class TemplateTreeTest {
  /** The example's document: declarations, templates Train and Gate, LSC template Crossing. */
  static Document load() throws Exception {
    // PrototypeDocument starts with one prototype for each kind and an empty declarations node,
    // and the file is read into it.
    return new PrototypeDocument().load(new File("example/model.xml").toURI().toURL());
  }

  static int count(Node parent) {
    int count = 0;
    // Walks the sibling chain from getFirst; a node with no children gives 0.
    for (Node node = parent.getFirst(); node != null; node = node.getNext()) count++;
    return count;
  }

  @Test
  void showsRenamesAndReportsTheDocumentsTemplates() throws Exception {
    Document document = load();
    ArrayList selected = new ArrayList();
    TemplateTree tree = new TemplateTree(document, selected::add);
    // Declarations, Train, Gate and Crossing.
    assertEquals(4, tree.getModel().getChildCount(document));
    AbstractTemplate train = document.getTemplates();
    TreePath path = new TreePath(new Object[] {document, train});
    String[] names = {"Declarations", "Train", "Gate", "Crossing"};
    for (int i = 0; i < names.length; i++) {
      Object child = tree.getModel().getChild(document, i);
      // The row passed is i + 1 because the document itself is row 0.
      JLabel cell = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, child, false, false, true, i + 1, false);
      assertEquals(names[i], cell.getText());
    }
    // The declarations row cannot be renamed; a template row can.
    assertFalse(tree.isPathEditable(new TreePath(new Object[] {document, document.getFirst()})));
    assertTrue(tree.isPathEditable(path));

    // Editing the cell writes the new text to Train's "name" property.
    tree.getModel().valueForPathChanged(path, "Bus");
    assertEquals("Bus", train.getPropertyValue("name"));
    tree.setSelectionPath(path);
    tree.clearSelection();
    // The callback is called once for each change: first with the selected template, then with
    // null after clearSelection.
    assertSame(train, selected.get(0));
    assertNull(selected.get(1));
  }

  @Test
  void pasteMergesIntoTheSelectedTemplate() throws Exception {
    Document document = load();
    TemplateTree tree = new TemplateTree(document, selected -> { });
    AbstractTemplate train = document.getTemplates();
    AbstractTemplate gate = (AbstractTemplate) train.getNext();
    tree.setSelectionPath(new TreePath(new Object[] {document, train}));
    TransferSupport paste = new TransferSupport(tree, new TemplateTransferable(gate));
    assertTrue(tree.getTransferHandler().importData(paste));
    // Train had 8 children; the paste appends copies of Gate's 6, and Gate keeps its own.
    assertEquals(8 + 6, count(train));
    assertEquals(6, count(gate));
    // the copied edge's target is the copied location, not Gate's
    assertSame(train, ((Node) train.getLast().getPropertyValue("target")).getParent());
  }

  @Test
  void refusesXmlThatDoesNotParseAndPasteWithoutSelection() throws Exception {
    Document document = load();
    TemplateTree tree = new TemplateTree(document, selected -> { });
    AbstractTemplate gate = (AbstractTemplate) document.getTemplates().getNext();
    // With no template selected, the paste is refused.
    assertFalse(tree.getTransferHandler().importData(new TransferSupport(tree, new TemplateTransferable(gate))));
    tree.setSelectionPath(new TreePath(new Object[] {document, gate}));
    // The truncated "<nta><template" does not parse, so the import fails and Gate still has 6
    // children.
    assertFalse(tree.getTransferHandler().importData(new TransferSupport(tree, new StringSelection("<nta><template"))));
    assertEquals(6, count(gate));
  }
}
