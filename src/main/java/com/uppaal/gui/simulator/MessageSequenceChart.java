package com.uppaal.gui.simulator;

import app.ui.EventList;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;

/** Message sequence chart of a trace: one column a process, one row an event. */
public final class MessageSequenceChart {
  public static final int logEventHeight = 24;
  private static final int HEADER = 30;
  private static final int COLUMN = 120;

  public Color hoverColor = new Color(232, 238, 250);
  public Color pressedColor = new Color(208, 220, 244);
  public Color selectionColor = new Color(184, 204, 240);
  public Color focusColor = new Color(80, 110, 190);

  private final EventList events;
  /** The process names in order of first appearance. */
  private final ArrayList processes = new ArrayList();

  public MessageSequenceChart(EventList events) {
    this.events = events;
    refresh();
  }

  public EventList getEvents() {
    return events;
  }

  /** Collects the processes of the events again. */
  public void refresh() {
    processes.clear();
    for (int i = 0; i < events.getSize(); i++) {
      String[] event = (String[]) events.getElementAt(i);
      for (int k = 0; k < 2; k++) {
        if (!processes.contains(event[k])) processes.add(event[k]);
      }
    }
  }

  /** The top of a row. */
  public int rowY(int row) {
    return HEADER + row * logEventHeight;
  }

  /** The row at a height: -1 above the first row, and rows past the last go on counting. */
  public int rowAt(double y) {
    return y < HEADER ? -1 : (int) ((y - HEADER) / logEventHeight);
  }

  public int getChartWidth() {
    return Math.max(processes.size(), 1) * COLUMN;
  }

  public int getChartHeight() {
    return rowY(events.getSize()) + logEventHeight / 2;
  }

  private int columnX(String process) {
    return processes.indexOf(process) * COLUMN + COLUMN / 2;
  }

  /** Paints the process names, their lifelines along the rows, and the events of the rows. */
  public void paintRows(Graphics2D g, int first, int last, int hoverIndex) {
    g.setColor(Color.black);
    for (int i = 0; i < processes.size(); i++) {
      String name = (String) processes.get(i);
      int x = columnX(name);
      g.drawString(name, x - g.getFontMetrics().stringWidth(name) / 2, HEADER - 10);
      g.setColor(Color.gray);
      g.drawLine(x, rowY(first), x, rowY(last + 1));
      g.setColor(Color.black);
    }
    for (int row = first; row <= last; row++) {
      String[] event = (String[]) events.getElementAt(row);
      int from = columnX(event[0]);
      int to = columnX(event[1]);
      int y = rowY(row) + logEventHeight / 2;
      g.setStroke(new BasicStroke(row == hoverIndex ? 2 : 1));
      if (from == to) {
        // a step of one process
        g.fillRect(from - 4, y - 4, 8, 8);
        g.drawString(event[2], from + 8, y + 4);
      } else {
        g.draw(new Line2D.Double(from, y, to, y));
        int direction = to > from ? -1 : 1;
        Path2D head = new Path2D.Double();
        head.moveTo(to, y);
        head.lineTo(to + direction * 9, y - 4);
        head.lineTo(to + direction * 9, y + 4);
        head.closePath();
        g.fill(head);
        g.drawString(event[2], Math.min(from, to) + 10, y - 3);
      }
    }
  }
}
