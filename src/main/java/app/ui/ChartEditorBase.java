package app.ui;

import com.uppaal.model.Translator;
import com.uppaal.model.core2.AbstractTemplate;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

/** Base of the editors that show a template or an LSC template as a chart. */
public abstract class ChartEditorBase extends JPanel {
  /** The content shown; subclasses build their element models on it before the pane exists. */
  protected final ChartModel model = new ChartModel();
  /** Set by the subclass before init(). */
  protected ChartPane pane;
  protected final Translator translator;
  protected final ToolTipFormatter toolTipFormatter = new ToolTipFormatter();
  private final EditorHost host;

  public ChartEditorBase(EditorHost host, String ns, Translator translator) {
    super(new BorderLayout());
    this.host = host;
    this.translator = translator;
    model.addChangeListener(e -> {
      pane.revalidate();
      pane.repaint();
      host.onChanged(new EditorEvent(this));
    });
  }

  /** Puts the pane on screen and registers it for tooltips. */
  protected final void init() {
    add(new JScrollPane(pane), BorderLayout.CENTER);
    ToolTipManager.sharedInstance().registerComponent(pane);
  }

  /** Shows a template or an LSC template. */
  public void open(AbstractTemplate template) {
    model.setContent(template);
    host.onOpened();
  }

  /** Empties the chart. */
  public void clear() {
    model.setContent(null);
    host.onCleared();
  }

  /** Ends the editor. */
  public void close() {
    model.setContent(null);
    ToolTipManager.sharedInstance().unregisterComponent(pane);
    host.onClosed();
  }
}
