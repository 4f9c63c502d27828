/* Stand-in for the modelling library's document with prototypes for every kind of element. */
package com.uppaal.model.core2;

import com.uppaal.model.io2.XMLReader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.stream.XMLStreamException;

/** A new document: one prototype per kind, and an empty declarations element. */
public final class PrototypeDocument extends Document {
  private static final String[] KINDS = {"#document", "#declaration", "#template", "#lsc",
      "#location", "#edge", "#branchpoint", "#instance", "#message", "#condition", "#update",
      "#prechart", "#cut"};

  public PrototypeDocument() {
    super(null);
    for (int i = 0; i < KINDS.length; i++) {
      Element prototype = new Element(null);
      prototype.setProperty("#kind", KINDS[i]);
      // the tree shows the property that #tree.label names
      prototype.setProperty("#tree.label", "name");
      prototypes.put(KINDS[i], prototype);
    }
    getPrototype("#document").setProperty("name", "Document");
    getPrototype("#declaration").setProperty("name", "Declarations");
    getPrototype("#template").setProperty("name", "Template");
    getPrototype("#lsc").setProperty("name", "LSC");
    prototype = getPrototype("#document");
    insert(new Node(getPrototype("#declaration")), null);
  }

  /** Reads the file into this document; a parse error becomes an IOException. */
  public Document load(URL url) throws IOException {
    try (InputStream in = url.openStream()) {
      return new XMLReader(in).parse(this);
    } catch (XMLStreamException e) {
      throw new IOException(url + ": " + e.getMessage(), e);
    }
  }
}
