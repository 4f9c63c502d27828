package app.ui;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Node;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The content a chart shows, a template or an LSC template, and its elements in index order. */
final class ChartModel {
  private AbstractTemplate content;
  private final ArrayList elements = new ArrayList();
  private final ArrayList listeners = new ArrayList();

  /** Shows the given content, or nothing when it is null. */
  void setContent(AbstractTemplate content) {
    this.content = content;
    changed();
  }

  int size() {
    return elements.size();
  }

  Node getElement(int index) {
    return (Node) elements.get(index);
  }

  void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  /** Reads the content's elements again and tells the listeners. */
  void changed() {
    elements.clear();
    for (Node node = content == null ? null : content.getFirst(); node != null; node = node.getNext()) {
      elements.add(node);
    }
    ChangeEvent event = new ChangeEvent(this);
    for (Object listener : listeners) ((ChangeListener) listener).stateChanged(event);
  }
}
