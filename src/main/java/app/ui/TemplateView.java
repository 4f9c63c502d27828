package app.ui;

/** What the simulator sets on a template editor's view. */
public interface TemplateView {
  /** Sets the trace statistics shown in the tooltips; null leaves trace mode. */
  void setStatistics(Statistics statistics);

  /** How often a trace visits each element, by the element's index; the simulator hands it in. */
  interface Statistics {
    int currentCount(int index);

    int totalCount(int index);
  }
}
