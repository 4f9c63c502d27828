/* Stand-in for the modelling library's document. */
package com.uppaal.model.core2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Document: its declarations, then its templates, then its LSC templates. */
public class Document extends Node {
  /** Prototypes by kind, such as "#template". */
  final HashMap prototypes = new HashMap();
  private final ArrayList listeners = new ArrayList();

  public Document(Element prototype) {
    super(prototype);
  }

  public Element getPrototype(String kind) {
    return (Element) prototypes.get(kind);
  }

  /** The first template or LSC template, or null. */
  public AbstractTemplate getTemplates() {
    Node node = getFirst();
    while (node != null && !(node instanceof AbstractTemplate)) node = node.getNext();
    return (AbstractTemplate) node;
  }

  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  /** Runs a command, then tells the listeners. */
  public void execute(Runnable command) {
    command.run();
    ChangeEvent event = new ChangeEvent(this);
    for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext();) {
      ((ChangeListener) it.next()).stateChanged(event);
    }
  }

  /** Appends copies of from's elements to into, of the same kind; says whether any were added. */
  public static boolean merge(AbstractTemplate from, AbstractTemplate into) {
    if (!Objects.equals(from.getPropertyValue("#kind"), into.getPropertyValue("#kind"))) return false;
    AbstractTemplate copy;
    try {
      copy = (AbstractTemplate) from.clone();
    } catch (CloneNotSupportedException e) {
      return false;
    }
    if (into.getDocument() != null) copy.importInto(into.getDocument());
    if (copy.getFirst() == null) return false;
    Node last = into.getLast();
    while (copy.getFirst() != null) {
      Node node = copy.getFirst();
      into.insert(node, last);
      last = node;
    }
    return true;
  }
}
