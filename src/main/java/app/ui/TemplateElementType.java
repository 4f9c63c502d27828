package app.ui;

/** Keys of a template editor's element models. */
enum TemplateElementType {
  LOCATION, BRANCH_POINT, TRANSITION, STATENAME, INVARIANT, EXPONENTIALRATE, SELECT, GUARD,
  SYNC, ASSIGNMENT, PROBABILITY, COMMENTS
}
