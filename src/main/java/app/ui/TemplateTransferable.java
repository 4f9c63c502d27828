/*
 * Packages one template for drag and drop or the clipboard. It offers four flavours: two JVM-local
 * ones that hand back the template object itself, and two String ones that return it written as
 * XML by XMLWriter. The flavour objects are built once in the shared Flavors instance; one that
 * cannot be made stays null, which isEnabled reports.
 */
package app.ui;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Node;
import com.uppaal.model.io2.XMLWriter;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;

/** A template on the move: the object itself within this program, and its XML text. */
public final class TemplateTransferable implements Transferable {
  public static final Flavors flavors = new Flavors();

  private final AbstractTemplate template;

  public TemplateTransferable(AbstractTemplate template) {
    this.template = template;
  }

  public DataFlavor[] getTransferDataFlavors() {
    // The order states preference: object flavours first, text last.
    return new DataFlavor[] {flavors.template, flavors.templateRef, flavors.xml, flavors.xmlString};
  }

  public boolean isDataFlavorSupported(DataFlavor flavor) {
    for (DataFlavor supported : getTransferDataFlavors()) {
      // DataFlavor.equals compares the MIME type and the representation class.
      if (supported.equals(flavor)) return true;
    }
    return false;
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
    // Both local flavours return the same object the transferable was built with.
    if (flavor.equals(flavors.template) || flavor.equals(flavors.templateRef)) return template;
    // Each text request writes the XML anew.
    StringWriter text = new StringWriter();
    try {
      new XMLWriter(text).write(template);
    } catch (XMLStreamException e) {
      // The XMLStreamException is rethrown as the IOException the interface allows.
      throw new IOException(e.getMessage(), e);
    }
    return text.toString();
  }

  /** The flavours of templates: objects within this program, and text between programs. */
  public static final class Flavors {
    public final DataFlavor template;
    public final DataFlavor templateRef;
    /** The template as XML text, a String. */
    public final DataFlavor xml;
    /**
     * The plain string flavour lets programs that accept any text take the XML.
     */
    public final DataFlavor xmlString = DataFlavor.stringFlavor;
    /** A newline separated list of URIs, a String. */
    public final DataFlavor uri;

    private Flavors() {
      // The class parameter names the representation class, which the DataFlavor constructor
      // loads.
      template = flavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + AbstractTemplate.class.getName());
      templateRef = flavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + Node.class.getName());
      xml = flavor("text/xml;class=java.lang.String");
      uri = flavor("text/uri-list;class=java.lang.String");
    }

    /** Whether all flavours could be made. */
    public boolean isEnabled() {
      return template != null && templateRef != null && xml != null && uri != null;
    }

    private static DataFlavor flavor(String mimeType) {
      try {
        return new DataFlavor(mimeType);
      } catch (ClassNotFoundException e) {
        // A class that cannot be loaded leaves the flavour null instead of failing the Flavors
        // constructor.
        return null;
      }
    }
  }
}
