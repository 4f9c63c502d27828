package app.ui;

/** Told what a TemplateTree selects; the tree's caller hands it in. */
public interface SelectionCallback {
  /**
   * @param selected the selected document, declarations or template, or null when nothing is
   *     selected
   */
  void onSelected(Object selected);
}
