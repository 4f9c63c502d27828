/*
 * Handles dragging, dropping and pasting of templates in a template tree. createTransferable
 * records which template is dragged and its index among the document's templates; canImport checks
 * flavour, action and drop position; importData turns the transferred data into a chain of
 * templates and inserts, moves or merges them through document commands; exportDone clears the
 * drag state. Drags within the same tree use the template object flavours, while drops from
 * elsewhere are read as XML, URI lists or file lists and are always copied.
 */
package app.ui;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;
import com.uppaal.model.core2.InsertTemplateCommand;
import com.uppaal.model.core2.MoveTemplateCommand;
import com.uppaal.model.core2.Node;
import com.uppaal.model.core2.PrototypeDocument;
import com.uppaal.model.core2.Template;
import com.uppaal.model.core2.lsc.LscTemplate;
import com.uppaal.model.io2.XMLReader;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;
import javax.xml.stream.XMLStreamException;

/* Transfer object used by TemplateTree to move or copy templates
 * within a tree and between different trees.
 */
public final
class TemplateTransferHandler
extends TransferHandler {
	/* Priority ordered lists of flavours for drags within the tree and from elsewhere. */
	private DataFlavor[] internalFlavors, externalFlavors;
	
	/**
	 * Tree that the current drag started from, set in createTransferable and cleared in
	 * exportDone; comparing against it tells drags within the tree from drops coming from
	 * elsewhere.
	 */
	private Component dragSource;
	/**
	 * Number of nodes in the source document's template chain, counted when the drag begins.
	 */
	private int templateCount;
	/**
	 * Zero-based index of the dragged template in the document's template chain, or -1 when no
	 * drag is active.
	 */
	private int dragIndex;
	
	public TemplateTransferHandler(TemplateTree tree) {
		super();
		internalFlavors = new DataFlavor[2];
		internalFlavors[0] = TemplateTransferable.flavors.template;
		internalFlavors[1] = TemplateTransferable.flavors.templateRef;
		externalFlavors = new DataFlavor[4];
		externalFlavors[0] = TemplateTransferable.flavors.xml;
		externalFlavors[1] = TemplateTransferable.flavors.xmlString;
		externalFlavors[2] = TemplateTransferable.flavors.uri;
		externalFlavors[3] = DataFlavor.javaFileListFlavor;
		dragSource = null;
		templateCount = 0;
		dragIndex = -1;
		// When the flavours are disabled the tree's transfer handler, drag setting and drop mode
		// are left as they are.
		if (TemplateTransferable.flavors.isEnabled()) {
			tree.setTransferHandler(this);
			tree.setDragEnabled(true);
			tree.setDropMode(DropMode.INSERT);
		}
	}
	
	@Override
	public final int getSourceActions(JComponent c) {
		// Only template trees can start a drag, and they offer both copy and move.
		if (c instanceof TemplateTree) return COPY_OR_MOVE;
		return NONE;
	}
	
	@Override
	protected final Transferable createTransferable(JComponent c)
	{
		if (!(c instanceof TemplateTree)) return null;
		TemplateTree t = (TemplateTree) c;
		TreePath p = t.getSelectionPath();
		if (p == null) return null;
		Object o = p.getLastPathComponent();
		if (o == null) return null;
		if (!(o instanceof AbstractTemplate)) return null;
		AbstractTemplate template = (AbstractTemplate) o;
		templateCount = 0;
		dragIndex  = -1;
		// Walks the template chain to find the dragged template's index, which canImport uses to
		// keep plain templates and LSC templates in their own sections.
		Node node = template.getDocument().getTemplates();
		while (node != null) {
			if (template.equals(node)) dragIndex = templateCount;
			++templateCount;
			node = node.getNext();
		}
		dragSource = c;
		return new TemplateTransferable(template);
	}
	
	@Override
	protected final void exportDone(JComponent c, Transferable t, int action)
	{
		dragSource = null;
		dragIndex = -1;
	}
	
	/* Finds the first flavor in a list that is supported by the transferable object. */
	private static DataFlavor findSupportedFlavor(Transferable tr, DataFlavor[] flavors) {
		// Array order is the priority order, so the first flavour the transferable supports is
		// chosen.
		for (DataFlavor flavor : flavors)
			if (tr.isDataFlavorSupported(flavor)) return flavor;
		return null;
		
	}
	
	@Override
	public final boolean canImport(JComponent c, DataFlavor[] trFlavors)
	{
		// This overload accepts a transfer only when it offers one of the internal template
		// flavours.
		for (DataFlavor tr : internalFlavors)
			for (DataFlavor supported : trFlavors)
				if (tr.match(supported)) return true;
		return false;
	}
	
	@Override
	public final boolean canImport(TransferSupport s)
	{
		// we can only drop onto the template tree
		Component c = s.getComponent();
		if (! (c instanceof TemplateTree)) return false;
		TemplateTree t = (TemplateTree) c;
		
		// Drags from this same tree are matched against the internal object flavours, anything
		// else against the XML, URI and file flavours.
		DataFlavor flavor = findSupportedFlavor(s.getTransferable(),
												(c == dragSource) ? internalFlavors
																  : externalFlavors);
		if (flavor == null) return false;
		
		if (s.getUserDropAction() != COPY_OR_MOVE &&
			s.getUserDropAction() != COPY &&
			s.getUserDropAction() != MOVE) return false;
		
		// A paste is allowed only while a plain Template is selected, because importData merges
		// into the selection.
		if (! s.isDrop()) {
			Object o = t.getLastSelectedPathComponent();
			if (o == null || (! (o instanceof Template))) return false;
			return true;
		}
		JTree.DropLocation location = (JTree.DropLocation) s.getDropLocation();
		TreePath path = location.getPath();
		int position = location.getChildIndex();
		if (path == null) return false;
		
		Object o = path.getLastPathComponent();
		// Drops are accepted only directly under the document node.
		if (  !(o instanceof Document))
			return false;
		Document model = (Document) o;
		
		int nTemplates = 0;
		int nLscTemplates = 0;
		Node node = model.getTemplates();
		while (node != null) {
			if (node instanceof Template) ++nTemplates;
			if (node instanceof LscTemplate) ++nLscTemplates;
			node = node.getNext();
		}
		if (c == dragSource) {
			// dragging within the same tree
			if (position <= 0 || position > (nTemplates+nLscTemplates+1)) return false;
			if ((dragIndex >=  nTemplates) && (position <=  nTemplates)) return false;	// dropping LSC in templates
			if ((dragIndex < nTemplates) && (position > (nTemplates+1))) return false;	// dropping template in LSCs
			if ((s.getUserDropAction() == MOVE) &&
				(position == (dragIndex + 1) ||
				 position == (dragIndex + 2))) return false;								// moving template onto its own position
			s.setDropAction(s.getUserDropAction());
		} else {
			// dropping from elsewhere: only right after the templates, as a copy
			if (position != (nTemplates + 1)) return false;
			// Drops from elsewhere are always copies, whatever action the user chose.
			s.setDropAction(COPY);
		}
		return true;
	}
	
	/* Inserts templates into a node.
	 * Returns last template that was inserted. */
	private static Node insertTemplates(Node list, AbstractTemplate templates, Node last)
	{
		// The next link is read before insert so the walk follows the source chain even if insert
		// relinks the template. The result is the last template inserted, or the given last when
		// the chain is empty.
		while (templates != null) {
			AbstractTemplate next = (AbstractTemplate) templates.getNext();
			list.insert(templates, last);
			last = templates;
			templates = next;
		}
		return last;
	}
	
	@Override
	public final boolean importData(TransferSupport s) {
		Component c = s.getComponent();
		if (! (c instanceof TemplateTree)) return false;
		TemplateTree t = (TemplateTree) c;
		Transferable tr = s.getTransferable();
		DataFlavor flavor = findSupportedFlavor(s.getTransferable(),
												(c == dragSource) ? internalFlavors
																  : externalFlavors);
		if (flavor == null) return false;
		
		// extract information from data flavour
		Document model = (Document) t.getModel().getRoot();
		AbstractTemplate transferObject = null;
		try {
			Object obj = tr.getTransferData(flavor);
			if (obj == null) return false;
			// Object flavours deliver a template directly; XML text is parsed into a fresh
			// PrototypeDocument and that document's template chain is taken.
			if (TemplateTransferable.flavors.template.match(flavor) ||
				TemplateTransferable.flavors.templateRef.match(flavor)) {
				if (! (obj instanceof AbstractTemplate)) return false;
				transferObject = (AbstractTemplate) obj;
			} else if (TemplateTransferable.flavors.xml.match(flavor) ||
					   TemplateTransferable.flavors.xmlString.match(flavor) ||
					   DataFlavor.stringFlavor.match(flavor)) {
				if (! (obj instanceof String)) return false;
				String str = (String) obj;
				try {
					XMLReader xmlInput = new XMLReader(new ByteArrayInputStream(str.getBytes()));
					transferObject = xmlInput.parse(new PrototypeDocument()).getTemplates();
				} catch (XMLStreamException e) {
					System.err.println(e.getMessage());
					return false;
				}
			} else if (TemplateTransferable.flavors.uri.match(flavor)) {
				/* A newline separated list of URIs; the templates
				 * of every loaded document are collected. */
				Node list = new Node(null);
				// Templates from all listed documents are chained under one scratch node; a URI
				// that fails to parse or load is reported and skipped, so a drop may bring only
				// some of the templates.
				Node last = null;
				String[] uriStrings = ((String) obj).split("\n");
				for (String uriString : uriStrings) {
					try {
						uriString = uriString.trim();
						if (uriString == null || uriString.length() == 0) continue;
						URI uri = new URI(uriString);
						PrototypeDocument doc = new PrototypeDocument();
						last = insertTemplates(list, doc.load(uri.toURL()).getTemplates(), last);
					} catch (IllegalArgumentException e) {
						System.err.println(e.getMessage());
					} catch (URISyntaxException e) {
						System.err.println(e.getMessage());
					} catch (MalformedURLException e) {
						System.err.println(e.getMessage());
					} catch (IOException e) {
						System.err.println(e.getMessage());
					}
				}
				// Null when nothing was loaded, which makes the import fail below.
				transferObject = (AbstractTemplate) list.getFirst();
			} else if (DataFlavor.javaFileListFlavor.match(flavor)) {
				Node list = new Node(null);
				Node last = null;
				List<?> files = (List<?>) obj;
				for (Object o : files) {
					try {
						File file = (File) o;
						PrototypeDocument doc = new PrototypeDocument();
						// Each file is loaded through a file URL built from its path; a file that
						// fails to read is reported and skipped.
						last = insertTemplates(list, doc.load(new URL("file", null, file.getPath())).getTemplates(), last);
					} catch (IOException e) {
						System.err.println(e.getMessage());
					}
				}
				transferObject = (AbstractTemplate) list.getFirst();
			} else {
				System.err.println("Unsupported flavor: " + flavor);
			}
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace(System.err);
		} catch (IOException e) {
			e.printStackTrace(System.err);
		}
		// Any failure above, an unsupported flavour included, leaves transferObject null and the
		// import is refused.
		if (transferObject == null) return false;
		
		/* Paste case, append selection. */
		if (! s.isDrop()) {
			Object o = t.getLastSelectedPathComponent();
			if (!(o instanceof AbstractTemplate)) return false;
			// A paste merges the transferred templates into the selected template, and the merge
			// result is the import result.
			return Document.merge(transferObject, (AbstractTemplate) o);
		}
		
		// determine insert index
		JTree.DropLocation location = (JTree.DropLocation) s.getDropLocation();
		// Child index 1 is the slot before the first template, so subtracting one gives the number
		// of chain nodes that stay ahead of the drop.
		int position = location.getChildIndex()-1;
		
		// figure out where to insert templates
		Node siblings = null;
		Node node = model.getTemplates();
		// The loop leaves siblings as the template after which to insert, null meaning the front.
		// Example: child index 3 gives position 2; the loop passes two nodes and siblings ends as
		// the second template.
		while (position > 0) {
			if (node instanceof AbstractTemplate) siblings = node;
			node = node.getNext();
			--position;
		}
		
		if (dragSource != null && dragSource == c) {
			// we are moving or copying a template within the tree
			if (s.getDropAction() == MOVE) model.execute(new MoveTemplateCommand(model, siblings, transferObject));
			// A move returns true right after its command; any action other than COPY also ends
			// here.
			if (s.getDropAction() != COPY) return s.getDropAction() == MOVE;
			try {
				// A copy within the tree clones the template and imports the clone into the
				// document before inserting it after siblings.
				AbstractTemplate clone = (AbstractTemplate) transferObject.clone();
				clone.importInto(model);
				model.execute(new InsertTemplateCommand(model, siblings, clone));
			} catch (CloneNotSupportedException e) {
				e.printStackTrace(System.err);
				return false;
			}
		} else {
			if (TemplateTransferable.flavors.template.equals(flavor) ||
				TemplateTransferable.flavors.templateRef.equals(flavor)) {
				try {
					// A template coming from another tree is cloned the same way, so the
					// transferred object itself is never inserted into this document.
					AbstractTemplate clone = (AbstractTemplate) transferObject.clone();
					clone.importInto(model);
					model.execute(new InsertTemplateCommand(model, siblings, clone));
				} catch (CloneNotSupportedException e) {
					e.printStackTrace(System.err);
					return false;
				}
			} else if (TemplateTransferable.flavors.xml.equals(flavor) ||
					   TemplateTransferable.flavors.xmlString.equals(flavor) ||
					   DataFlavor.stringFlavor.equals(flavor) ||
					   TemplateTransferable.flavors.uri.equals(flavor) ||
					   DataFlavor.javaFileListFlavor.equals(flavor)) {
				// Parsed or loaded templates come from scratch documents, so each is imported and
				// inserted itself; siblings moves to the one just inserted so the chain keeps its
				// order.
				while (transferObject != null) {
					AbstractTemplate next = (AbstractTemplate) transferObject.getNext();
					transferObject.importInto(model);
					model.execute(new InsertTemplateCommand(model, siblings, transferObject));
					siblings = transferObject;
					transferObject = next;
				}
			}
		}
		return true;
	}
}
