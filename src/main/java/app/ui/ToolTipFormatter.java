package app.ui;

import com.uppaal.model.core2.Element;

import java.util.Iterator;
import java.util.Map;

/** Writes the HTML of a chart element's tooltip. */
final class ToolTipFormatter {
  /** The element's kind and its properties, escaped, then info when it is not null. */
  String format(Element element, String info) {
    StringBuilder html = new StringBuilder("<html><b>");
    html.append(escape(String.valueOf(element.getPropertyValue("#kind")).substring(1))).append("</b>");
    for (Iterator it = element.getProperties().entrySet().iterator(); it.hasNext();) {
      Map.Entry property = (Map.Entry) it.next();
      // references to other elements and hidden properties are left out
      if (property.getValue() instanceof Element || property.getKey().toString().startsWith("#")) continue;
      html.append("<br>").append(escape(property.getKey() + ": " + property.getValue()));
    }
    if (info != null) html.append("<br>").append(info);
    return html.append("</html>").toString();
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
