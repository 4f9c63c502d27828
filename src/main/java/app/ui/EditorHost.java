package app.ui;

/** The component that holds an editor; told of the editor's lifecycle. The caller hands it in. */
public interface EditorHost extends EditorListener {
}
