/*
 * Builds an editor for one template. It registers a model for each template element type in a
 * factory map, then wraps that map and the shared chart model in a tooltip pane and calls init.
 * Each text property of a location or edge gets a PropertyModel that reads one named property from
 * elements tagged as a location or an edge. The location and edge models stay in fields, so
 * updateLocation and updateEdge can refresh them after construction.
 */
package app.ui;

import com.uppaal.model.Translator;
import com.uppaal.model.core2.Edge;
import com.uppaal.model.core2.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * Editor for a single template.
 */
public final class TemplateEditor extends ChartEditorBase{
  private LocationModel locationModel;
  private EdgeModel edgeModel;
  private BranchModel branchModel;

  public TemplateEditor(EditorHost host, String ns, Translator translator){
    super(host, ns, translator);
    
    locationModel = new LocationModel(10);
    edgeModel = new EdgeModel(8);
    branchModel = new BranchModel(12);
    
    final Map factories = new HashMap();
    factories.put(TemplateElementType.STATENAME, 
      new PropertyModel(model, 10, "#location", "name", this.translator));
    factories.put(TemplateElementType.INVARIANT, 
      new PropertyModel(model, 10, "#location", "invariant", this.translator));
    factories.put(TemplateElementType.EXPONENTIALRATE, 
      new PropertyModel(model, 10, "#location", "exponentialrate", this.translator));
    
    factories.put(TemplateElementType.SELECT, 
      new PropertyModel(model, 10, "#edge", "select", this.translator));
    factories.put(TemplateElementType.GUARD, 
      new PropertyModel(model, 10, "#edge", "guard", this.translator));
    factories.put(TemplateElementType.ASSIGNMENT, 
      new PropertyModel(model, 10, "#edge", "assignment", this.translator));
    factories.put(TemplateElementType.SYNC, 
      new PropertyModel(model, 10, "#edge", "synchronisation", this.translator));
    factories.put(TemplateElementType.PROBABILITY, 
      new PropertyModel(model, 10, "#edge", "probability", this.translator));
    
    factories.put(TemplateElementType.TRANSITION, edgeModel);
    factories.put(TemplateElementType.LOCATION, locationModel);
    factories.put(TemplateElementType.BRANCH_POINT, branchModel);
    factories.put(TemplateElementType.COMMENTS, new CommentModel(model, 11));
    pane = new TemplateToolTipPane(this, factories, model);
    
    init();
  }
  
  /**
   * The pane set in the constructor is a TemplateToolTipPane, which extends TemplatePane, so this
   * cast holds for it.
   */
  public TemplateView getView(){
    return (TemplatePane)pane;
  }

  /**
   * Update the location model with the given location
   * @param loc the new location
   */
  public void updateLocation(Location loc) {
    // Passes the location straight to the location model; no null check is made here.
    locationModel.put(loc);
  }
  
  /**
   * Update edge in edgemodel by given edge
   * @param edge the new edge, could be null
   */
  public void updateEdge(Edge edge){
    // A null edge empties the edge model instead of storing null in it.
    if(edge == null){
      edgeModel.clear();
    } else {
      edgeModel.put(edge);
    }
  }
}
