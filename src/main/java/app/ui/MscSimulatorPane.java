/*
 * Builds a chart editor for message sequence charts. It creates the element models, registers each
 * one under its element type in a factory map, and hands that map and the inherited chart model to
 * a tooltip pane before calling init.
 */
package app.ui;

import com.uppaal.model.Translator;

import java.util.HashMap;
import java.util.Map;

public final class MscSimulatorPane extends ChartEditorBase{
  private MessageModel messageModel;
  private ConditionModel conditionModel;
  private UpdateModel updateModel;
  private CutModel cutModel;

  public MscSimulatorPane(EditorHost host, String ns, Translator translator){
    super(host, ns, translator);
    messageModel = new MessageModel(8, MSCElementType.MESSAGELABEL);
    updateModel = new UpdateModel(10);
    conditionModel = new ConditionModel(11);
    cutModel = new CutModel(6);
    
    // The message, update, condition and cut models are kept in fields as the same instances
    // stored here; the other models can be reached only through this map.
    final Map factories = new HashMap();
    factories.put(MSCElementType.INSTANCE, new InstanceModel(12));
    factories.put(MSCElementType.MESSAGE, messageModel);
    factories.put(MSCElementType.MESSAGELABEL, 
        new MessageLabelModel(model, 8));
    factories.put(MSCElementType.UPDATE, updateModel);
    factories.put(MSCElementType.CONDITION, conditionModel);
    factories.put(MSCElementType.PRECHART, new PrechartModel(14));
    factories.put(MSCElementType.CUT, cutModel);
    
    pane = new MscToolTipPane(this, factories, model);
    init();
  }
}
