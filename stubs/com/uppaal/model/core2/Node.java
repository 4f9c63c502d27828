/* Stand-in for the modelling library's node: an element in a list of children. */
package com.uppaal.model.core2;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Element with an ordered list of children; a node is in at most one list. */
public class Node extends Element implements Cloneable {
  private Node parent;
  private Node first;
  private Node next;

  /** A node with no prototype is a bare list. */
  public Node(Element prototype) {
    super(prototype);
  }

  public Node getParent() {
    return parent;
  }

  public Node getFirst() {
    return first;
  }

  public Node getNext() {
    return next;
  }

  /** Inserts child after the given child, or first when after is null; the child leaves its old list. */
  public void insert(Node child, Node after) {
    if (child.parent != null) child.parent.remove(child);
    if (after == null) {
      child.next = first;
      first = child;
    } else {
      child.next = after.next;
      after.next = child;
    }
    child.parent = this;
  }

  private void remove(Node child) {
    if (first == child) {
      first = child.next;
    } else {
      Node node = first;
      while (node.next != child) node = node.next;
      node.next = child.next;
    }
    child.parent = null;
    child.next = null;
  }

  /** The last child, or null when there is none. */
  public Node getLast() {
    Node node = first;
    while (node != null && node.next != null) node = node.next;
    return node;
  }

  /** A deep copy in no list; references to nodes inside this one point inside the copy. */
  public Object clone() throws CloneNotSupportedException {
    Map copies = new IdentityHashMap();
    Node copy = copy(copies);
    copy.relink(copies);
    return copy;
  }

  private Node copy(Map copies) throws CloneNotSupportedException {
    Node copy = (Node) super.clone();
    copy.properties = new LinkedHashMap(properties);
    copy.parent = null;
    copy.next = null;
    copy.first = null;
    copies.put(this, copy);
    Node last = null;
    for (Node node = first; node != null; node = node.next) {
      Node child = node.copy(copies);
      copy.insert(child, last);
      last = child;
    }
    return copy;
  }

  private void relink(Map copies) {
    for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if (copies.containsKey(entry.getValue())) entry.setValue(copies.get(entry.getValue()));
    }
    for (Node node = first; node != null; node = node.next) node.relink(copies);
  }

  /** Gives this node and all below it the document's prototypes of their kinds. */
  void importInto(Document document) {
    Element prototype = document.getPrototype((String) getPropertyValue("#kind"));
    if (prototype != null) this.prototype = prototype;
    for (Node node = first; node != null; node = node.next) node.importInto(document);
  }
}
