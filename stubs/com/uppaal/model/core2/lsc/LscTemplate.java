/* Stand-in for the modelling library's LSC template. */
package com.uppaal.model.core2.lsc;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Element;

/** An LSC template: instances, messages, conditions, updates, a prechart and cuts. */
public final class LscTemplate extends AbstractTemplate {
  public LscTemplate(Element prototype) {
    super(prototype);
  }
}
