package app.ui;

import java.util.EventObject;

/** A change of what an editor shows; its source is the editor. */
public final class EditorEvent extends EventObject {
  public EditorEvent(ChartEditorBase editor) {
    super(editor);
  }
}
