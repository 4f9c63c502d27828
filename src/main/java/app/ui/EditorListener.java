/*
 * Callback contract for an editor being cleared, changed, opened or closed.
 */
package app.ui;

import java.util.EventListener;

/**
 * Listener for editor events.
 */
public interface EditorListener extends EventListener{
  void onCleared();
  void onChanged(EditorEvent editorEvent);
  void onOpened();
  void onClosed();
}
