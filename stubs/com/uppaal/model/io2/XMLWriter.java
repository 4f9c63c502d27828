/* Stand-in for the modelling library's XML writer, the counterpart of XMLReader. */
package com.uppaal.model.io2;

import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Node;

import java.io.Writer;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/** Writes a template as a document of its own, in the format that XMLReader reads. */
public final class XMLWriter {
  private final Writer out;

  public XMLWriter(Writer out) {
    this.out = out;
  }

  public void write(Node template) throws XMLStreamException {
    Map ids = new IdentityHashMap();
    collectReferences(template, ids);
    XMLStreamWriter w = XMLOutputFactory.newFactory().createXMLStreamWriter(out);
    w.writeStartDocument();
    w.writeStartElement("nta");
    write(w, template, ids);
    w.writeEndElement();
    w.writeEndDocument();
    w.flush();
  }

  /** Gives every referenced node an id. */
  private static void collectReferences(Node node, Map ids) {
    for (Iterator it = node.getProperties().values().iterator(); it.hasNext();) {
      Object value = it.next();
      if (value instanceof Element && !ids.containsKey(value)) ids.put(value, "id" + ids.size());
    }
    for (Node child = node.getFirst(); child != null; child = child.getNext()) {
      collectReferences(child, ids);
    }
  }

  private static void write(XMLStreamWriter w, Node node, Map ids) throws XMLStreamException {
    String kind = (String) node.getPropertyValue("#kind");
    w.writeStartElement(kind.equals("#edge") ? "transition" : kind.substring(1));
    if (ids.containsKey(node)) w.writeAttribute("id", (String) ids.get(node));
    for (Iterator it = node.getProperties().entrySet().iterator(); it.hasNext();) {
      Map.Entry property = (Map.Entry) it.next();
      String name = (String) property.getKey();
      Object value = property.getValue();
      if (name.startsWith("#")) continue;
      // This stub writes references and other properties as attributes, unlike UPPAAL's XML files,
      // which hold source and target as child elements with a ref attribute.
      w.writeAttribute(name, value instanceof Element ? (String) ids.get(value) : String.valueOf(value));
    }
    for (Node child = node.getFirst(); child != null; child = child.getNext()) write(w, child, ids);
    w.writeEndElement();
  }
}
