package app.ui;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

/** List model of trace events; each is a String[] of sender, receiver and label. */
public final class EventList extends AbstractListModel {
  private final ArrayList events = new ArrayList();

  /** Adds a message, or a step of one process when the receiver is the sender. */
  public void add(String sender, String receiver, String label) {
    events.add(new String[] {sender, receiver, label});
    fireIntervalAdded(this, events.size() - 1, events.size() - 1);
  }

  public int getSize() {
    return events.size();
  }

  public Object getElementAt(int index) {
    return events.get(index);
  }
}
