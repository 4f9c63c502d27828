/* Stand-in for the modelling library's XML reader: one element per node, attributes are
 * properties, references are ids. */
package com.uppaal.model.io2;

import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.Edge;
import com.uppaal.model.core2.Element;
import com.uppaal.model.core2.Location;
import com.uppaal.model.core2.Node;
import com.uppaal.model.core2.Template;
import com.uppaal.model.core2.lsc.LscTemplate;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/** Reads a document's templates and LSC templates from XML. */
public final class XMLReader {
  /** Attributes that name another element by its id. */
  private static final List REFERENCES = Arrays.asList(new String[] {"source", "target", "instance"});
  private final InputStream in;

  public XMLReader(InputStream in) {
    this.in = in;
  }

  /** The kind of element a tag holds. */
  private static String kind(String tag) {
    return tag.equals("nta") ? "#document" : tag.equals("transition") ? "#edge" : "#" + tag;
  }

  /** Adds what the XML holds to the document and returns it. */
  public Document parse(Document into) throws XMLStreamException {
    XMLStreamReader r = XMLInputFactory.newFactory().createXMLStreamReader(in);
    HashMap ids = new HashMap();
    ArrayList references = new ArrayList();
    ArrayDeque open = new ArrayDeque();
    while (r.hasNext()) {
      int event = r.next();
      if (event == XMLStreamConstants.END_ELEMENT) {
        open.pop();
      } else if (event == XMLStreamConstants.START_ELEMENT) {
        String kind = kind(r.getLocalName());
        Node node = into;
        if (!open.isEmpty()) {
          // templates in the document, their elements in them, and nothing deeper
          Element prototype = into.getPrototype(kind);
          boolean template = kind.equals("#template") || kind.equals("#lsc");
          boolean element = !template && !kind.equals("#document") && !kind.equals("#declaration");
          // This stub accepts nothing deeper than a template's direct children and reads sources,
          // targets and other properties only from attributes, unlike UPPAAL's XML files, which
          // hold names, labels, sources and targets as nested child elements such as a source
          // element with a ref attribute.
          if (prototype == null || (open.size() == 1 ? !template : open.size() > 2 || !element)) {
            throw new XMLStreamException("Unexpected element " + r.getLocalName(), r.getLocation());
          }
          node = create(kind, prototype);
          Node parent = (Node) open.peek();
          parent.insert(node, node instanceof Template ? lastTemplate(parent) : parent.getLast());
        } else if (!kind.equals("#document")) {
          throw new XMLStreamException("Not a document: " + r.getLocalName(), r.getLocation());
        }
        for (int i = 0; i < r.getAttributeCount(); i++) {
          String name = r.getAttributeLocalName(i);
          String value = r.getAttributeValue(i);
          if (name.equals("id")) ids.put(value, node);
          else if (REFERENCES.contains(name)) references.add(new Object[] {node, name, value});
          else node.setProperty(name, value);
        }
        open.push(node);
      }
    }
    for (int i = 0; i < references.size(); i++) {
      Object[] reference = (Object[]) references.get(i);
      Object target = ids.get(reference[2]);
      if (target == null) throw new XMLStreamException("Unknown id " + reference[2]);
      ((Node) reference[0]).setProperty((String) reference[1], target);
    }
    return into;
  }

  private static Node create(String kind, Element prototype) {
    if (kind.equals("#template")) return new Template(prototype);
    if (kind.equals("#lsc")) return new LscTemplate(prototype);
    if (kind.equals("#location")) return new Location(prototype);
    if (kind.equals("#edge")) return new Edge(prototype);
    return new Node(prototype);
  }

  /** The last child before the LSC templates: templates come before them. */
  private static Node lastTemplate(Node document) {
    Node last = null;
    for (Node node = document.getFirst(); node != null && !(node instanceof LscTemplate);
        node = node.getNext()) {
      last = node;
    }
    return last;
  }
}
