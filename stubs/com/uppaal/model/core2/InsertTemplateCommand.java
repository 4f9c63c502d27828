/* Stand-in for the modelling library's command that inserts a template into a document. */
package com.uppaal.model.core2;

/** Inserts a template after another one, or as the first template when after is null. */
public class InsertTemplateCommand implements Runnable {
  private final Document document;
  private final Node after;
  private final AbstractTemplate template;

  public InsertTemplateCommand(Document document, Node after, AbstractTemplate template) {
    this.document = document;
    this.after = after;
    this.template = template;
  }

  public void run() {
    // the first template comes right after the declarations
    document.insert(template, after != null ? after : document.getFirst());
  }
}
