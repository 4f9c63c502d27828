/* Stand-in for the modelling library's element: properties with defaults from a prototype. */
package com.uppaal.model.core2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Element with named properties; a property it does not hold comes from its prototype. */
public class Element {
  /** Gives the defaults, the kind ("#kind") among them. */
  Element prototype;
  LinkedHashMap properties = new LinkedHashMap();

  public Element(Element prototype) {
    this.prototype = prototype;
  }

  /** Own value, else the prototype's, else null. */
  public Object getPropertyValue(String name) {
    Object value = properties.get(name);
    if (value == null && prototype != null) return prototype.getPropertyValue(name);
    return value;
  }

  public void setProperty(String name, Object value) {
    properties.put(name, value);
  }

  /** The element's own properties, in the order they were set. */
  public Map getProperties() {
    return Collections.unmodifiableMap(properties);
  }
}
