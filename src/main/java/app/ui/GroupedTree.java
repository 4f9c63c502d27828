package app.ui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree with expanded paths persisting through a rebuild.
 */
public class GroupedTree extends JTree {

  private final TreeNodeRenderer renderer;

  public GroupedTree() {
    KeyedTreeNode root = new KeyedTreeNode("Root");
    setModel(new DefaultTreeModel(root));
    getSelectionModel().setSelectionMode(
        TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    setRootVisible(false);
    setShowsRootHandles(true);
    renderer = new TreeNodeRenderer(this);
    setCellRenderer(renderer);
  }

  public void setHighlightColor(Color c) {
    renderer.highlightColor = c;
  }

  /**
   * Copy the given keys into a new list.
   */
  public final static ArrayList toList(String[] keys) {
    final ArrayList list = new ArrayList();
    list.addAll(Arrays.asList(keys));
    return list;
  }

  /**
   * Expand the given paths if they still exist
   * 
   * @param keyPaths paths as arrays of node keys
   */
  private void expandPaths(KeyedTreeNode root,
      ArrayList keyPaths){
    for (Iterator iterator = keyPaths.iterator(); iterator
        .hasNext();){
      String keys[] = (String[])iterator.next();
      // Index 0 holds the root key, so matching starts at the root's children.
      KeyedTreeNode current = root;
      // check if the model path has changed
      for(int k = 1; k < keys.length; k++){
        current = current.getChild(keys[k]);
        if(current == null){
          break;
        }
      }
      // null if the path no longer exists
      if(current != null){
        // expand
        TreePath treePath = new TreePath(current.getPath());
        expandPath(treePath);
      }
    }
  }

  /**
   * Rebuild the tree from the given labels, keeping the expanded paths.
   * 
   * @param labels the labels to show
   */
  public final void rebuild(ArrayList labels) {
    DefaultTreeModel model = (DefaultTreeModel)getModel();
    KeyedTreeNode root = (KeyedTreeNode)model.getRoot();

    final TreePath rootPath = new TreePath(root.getPath());
    // Expanded paths are saved as key arrays because rebuilding replaces every node.
    final Enumeration expandedPaths = getExpandedDescendants(rootPath);

    // get current expanded paths for root
    ArrayList currentPaths = new ArrayList();
    if (expandedPaths != null) {
      while (expandedPaths.hasMoreElements()) {
        TreePath treePath = (TreePath)expandedPaths.nextElement();
        String[] p = new String[treePath.getPathCount()];
        currentPaths.add(p);
        for (int i = 0; i < treePath.getPathCount(); ++i) {
          KeyedTreeNode node = (KeyedTreeNode)treePath.getPathComponent(i);
          p[i] = node.getKey();
        }
      }
    }
    
    // Remove everything prior to rebuild.
    root.removeAllChildren();

    // Labels without an owner are collected here. The node is inserted first, and only if it has
    // children.
    final KeyedTreeNode globalParent = new KeyedTreeNode("<Global>");
    globalParent.markGlobal();

    // Build the new tree from the labels.
    for (Iterator iterator = labels.iterator(); iterator.hasNext();){
      String label = (String)iterator.next();
      TraceLabelParser info = TraceLabelParser.parse(label);
      if (info.owner == null) {
        addEntry(globalParent, info);
      } else {
        final KeyedTreeNode processNode = root.getOrAddChild(info.owner);
        // Owner nodes are categories, and the renderer shows the template icon for them.
        processNode.markCategory();
        if (info.ownerArg == null) {
          addEntry(processNode, info);
        } else {
          final KeyedTreeNode node = processNode.getOrAddChild(info.ownerArg);
          addEntry(node, info);
        }
      }
    }
    if (globalParent.getChildCount() > 0) {
      root.insertKeyedChild(globalParent, 0);
    }

    // Launch re-render on model rebuild.
    model.reload();

    // expand the old paths
    expandPaths(root, currentPaths);
    // always expand root
    final TreePath firstPath = new TreePath(root.getPath());
    // The root is hidden, so it must be expanded for its children to show.
    expandPath(firstPath);
  }
  
  private final static void addEntry(KeyedTreeNode branchNode, TraceLabelParser info) {
    if (info.memberIndex == null) {
      // For example, a scalar "x = 5" becomes one leaf "x = 5".
      branchNode.addKeyedChild(new KeyedTreeNode(info.member + ' ' + info.detail));
    } else {
      // array member
      ValueSummaryNode node = (ValueSummaryNode)branchNode.getChild(info.member);
      if (node == null) {
        node = new ValueSummaryNode(info.member);
        branchNode.addKeyedChild(node);
      }
      node
          .addKeyedChild(new KeyedTreeNode("[" + info.memberIndex + "]" + ' ' + info.detail));
    }
  }
}
