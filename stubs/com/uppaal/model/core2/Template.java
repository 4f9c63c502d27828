/* Stand-in for the modelling library's template. */
package com.uppaal.model.core2;

/** A template: a process's locations, branch points and edges. */
public final class Template extends AbstractTemplate {
  public Template(Element prototype) {
    super(prototype);
  }
}
