package app.ui;

/** Keys of an LSC pane's element models. */
enum MSCElementType {
  INSTANCE, MESSAGE, MESSAGELABEL, CONDITION, UPDATE, PRECHART, CUT
}
