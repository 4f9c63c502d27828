/* Stand-in for the modelling library's edge. */
package com.uppaal.model.core2;

/** A edge of a template; its source and target are nodes. */
public final class Edge extends Node {
  public Edge(Element prototype) {
    super(prototype);
  }
}
