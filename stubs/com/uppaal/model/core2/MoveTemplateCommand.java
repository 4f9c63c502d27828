/* Stand-in for the modelling library's command that moves a template within its document. */
package com.uppaal.model.core2;

/** Moves a template after another one, or to the first place when after is null. */
public final class MoveTemplateCommand extends InsertTemplateCommand {
  public MoveTemplateCommand(Document document, Node after, AbstractTemplate template) {
    super(document, after, template);
  }
}
