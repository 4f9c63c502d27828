package app.ui;

import java.util.Map;

/** Chart pane of a template, with the trace statistics of the simulator. */
class TemplatePane extends ChartPane implements TemplateView {
  boolean traceMode;
  Statistics statistics;

  TemplatePane(Map factories, ChartModel model) {
    super(factories, model);
  }

  public void setStatistics(Statistics statistics) {
    this.statistics = statistics;
    traceMode = statistics != null;
  }
}
