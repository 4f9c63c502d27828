/*
 * Checks how trace labels are grouped into a tree, how a single label is split, and how an array
 * node sums up its values. A label names an owner, a member and a value. Rebuilding the tree nests
 * each label under its owner and puts the labels that have no owner in a global node first. A
 * later rebuild replaces the labels, and a path that was expanded stays expanded.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class GroupedTreeTest {
  @Test
  void rebuildGroupsLabelsByOwnerAndKeepsExpandedPaths() {
    GroupedTree tree = new GroupedTree();
    // The three labels cover a global variable, a member of process P, and an indexed member of
    // "Q(1)", which the test expects to find at Q, then 1, then a.
    tree.rebuild(GroupedTree.toList(new String[] {"P.y = 3", "x = 5", "Q(1).a[0] = 7"}));
    KeyedTreeNode root = (KeyedTreeNode) tree.getModel().getRoot();
    KeyedTreeNode global = (KeyedTreeNode) root.getChildAt(0);
    assertTrue(global.isGlobal());
    assertEquals("x = 5", global.getChildAt(0).toString());
    assertEquals("y = 3", root.getChild("P").getChildAt(0).toString());
    assertTrue(root.getChild("P").isCategory());
    KeyedTreeNode array = root.getChild("Q").getChild("1").getChild("a");
    // The array node's own text lists its children's values in braces, with a space before the
    // closing brace.
    assertEquals("a = {7 }", array.toString());
    assertEquals("[0] = 7", array.getChildAt(0).toString());

    tree.expandPath(new TreePath(root.getChild("Q").getPath()));
    // The second rebuild keeps only Q's label, so Q becomes the root's first child and its
    // expanded state carries over.
    tree.rebuild(GroupedTree.toList(new String[] {"Q(1).a[0] = 8"}));
    assertTrue(tree.isExpanded(new TreePath(root.getChild("Q").getPath())));
    assertEquals("Q", root.getChildAt(0).toString());
  }

  @Test
  void earliestDelimiterInTheLabelWins() {
    // The label has a '.' and, later on, '>' and '-'; the split happens at the '.', so owner is P,
    // member is x and detail is the rest after the member.
    TraceLabelParser label = TraceLabelParser.parse("P.x > -1");
    assertEquals("P", label.owner);
    assertEquals("x", label.member);
    assertEquals("> -1", label.detail);
    assertNull(TraceLabelParser.parse("no delimiter").member);
  }

  @Test
  void arraySummaryListsEightValues() {
    ValueSummaryNode node = new ValueSummaryNode("a");
    // Nine children, [0] to [8]; the summary stops after eight values and ends with "...".
    for (int i = 0; i < 9; i++) node.addKeyedChild(new KeyedTreeNode("[" + i + "] = " + i));
    assertEquals("a = {0,1,2,3,4,5,6,7,... }", node.toString());
  }
}
