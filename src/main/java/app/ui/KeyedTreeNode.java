package app.ui;

import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Subclass of DefaultMutableTreeNode with a string key and fast lookup of
 * children by key. A node may be marked as global or as a category.
 */
public class KeyedTreeNode extends DefaultMutableTreeNode {
  /** key used to look up this node among its siblings */
  final String key;
  private boolean global;
  private boolean category;
  /**
   * Only children added through addKeyedChild or insertKeyedChild are indexed. A duplicate key
   * replaces the map entry, but both nodes stay as children.
   */
  private HashMap childrenByKey;

  public KeyedTreeNode(String key) {
    this.key = key;
  }

  public final String getKey() {
    return key;
  }

  public final void markGlobal() {
    global = true;
  }

  public final void markCategory() {
    category = true;
  }

  public final boolean isCategory() {
    return category;
  }

  public final boolean isGlobal() {
    return global;
  }

  /** Return key string for default TreeCellRender implementation */
  public String toString() {
    return key;
  }

  public void removeAllChildren() {
    // The map is dropped along with the children, so no lookup returns a removed node.
    childrenByKey = null;
    super.removeAllChildren();
  }
  
  public final void addKeyedChild(KeyedTreeNode child) {
    if (childrenByKey == null)
      childrenByKey = new HashMap();
    childrenByKey.put(child.key, child);
    super.add(child);
  }

  /**
   * Insert new node and its key as the first child
   * @param index ignored
   */
  public final void insertKeyedChild(KeyedTreeNode child, int index) {
    if (childrenByKey == null)
      childrenByKey = new HashMap();
    childrenByKey.put(child.key, child);
    super.insert(child, 0);
  }

  public final KeyedTreeNode getChild(String key) {
    if (childrenByKey == null)
      return null;
    return (KeyedTreeNode)childrenByKey.get(key);
  }

  public final KeyedTreeNode getOrAddChild(String key) {
    KeyedTreeNode child = getChild(key);
    if (child == null) {
      child = new KeyedTreeNode(key);
      addKeyedChild(child);
    }
    return child;
  }

}
