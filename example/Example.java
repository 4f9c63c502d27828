/*
 * Loads the model file named by the first argument on the calling thread, then on the Swing event
 * thread builds a window with a TemplateTree on the left and a TemplateEditor on the right. The
 * tree's selection callback drives the editor: a selected Template is opened, and anything else,
 * null included, clears it. The host handed to the editor ignores every lifecycle notice.
 */
import app.ui.EditorEvent;
import app.ui.EditorHost;
import app.ui.TemplateEditor;
import app.ui.TemplateTree;

import com.uppaal.model.Translator;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.PrototypeDocument;
import com.uppaal.model.core2.Template;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/** Opens a window with the template tree of a model file and an editor of the selected template. */
public final class Example {
  public static void main(String[] args) throws Exception {
    // The document is loaded before any Swing component exists, so the lambda below only reads it.
    Document document = new PrototypeDocument().load(new File(args[0]).toURI().toURL());
    SwingUtilities.invokeLater(() -> {
      EditorHost host = new EditorHost() {
        public void onCleared() {}
        public void onChanged(EditorEvent editorEvent) {}
        public void onOpened() {}
        public void onClosed() {}
      };
      TemplateEditor editor = new TemplateEditor(host, "editor", new Translator() {});
      TemplateTree tree = new TemplateTree(document, selected -> {
        if (selected instanceof Template) editor.open((Template) selected);
        else editor.clear();
      });
      JFrame frame = new JFrame("Templates of " + args[0]);
      frame.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), editor));
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(800, 500);
      frame.setVisible(true);
    });
  }
}
