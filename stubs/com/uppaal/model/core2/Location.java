/* Stand-in for the modelling library's location. */
package com.uppaal.model.core2;

/** A location of a template. */
public final class Location extends Node {
  public Location(Element prototype) {
    super(prototype);
  }
}
