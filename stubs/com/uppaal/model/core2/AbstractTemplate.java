/* Stand-in for the modelling library's base of templates and LSC templates. */
package com.uppaal.model.core2;

/** Template or LSC template: a node of a document whose children are its elements. */
public abstract class AbstractTemplate extends Node {
  protected AbstractTemplate(Element prototype) {
    super(prototype);
  }

  /** The document this template is in, or null. */
  public Document getDocument() {
    Node node = getParent();
    while (node != null && !(node instanceof Document)) node = node.getParent();
    return (Document) node;
  }

  /** Takes the target document's prototypes, before the template is inserted there. */
  public void importInto(Document document) {
    super.importInto(document);
  }
}
