/*
 * Checks the chart editor on the example's third template, the LSC Crossing, which follows Train
 * and Gate. It tests the colour painted at a point, the element index found at a point, and what
 * the tooltip returns.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.uppaal.model.core2.AbstractTemplate;
import com.uppaal.model.core2.Document;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class MscSimulatorPaneTest {
  @Test
  void showsAnLscTemplate() throws Exception {
    Document document = TemplateTreeTest.load();
    AbstractTemplate crossing = (AbstractTemplate) document.getTemplates().getNext().getNext();
    MscSimulatorPane editor = new MscSimulatorPane(new TemplateEditorTest.Host(), "msc", null);
    editor.open(crossing);
    // the message leave from Train to Gate, its label, and the update on Train's lifeline
    assertEquals(Color.black, TemplateEditorTest.colorAt(editor, 140, 190));
    // findIndex gives 6 at the label just above the message line and 5 at the update box on
    // Train's lifeline.
    assertEquals(6, editor.pane.findIndex(140, 182));
    assertEquals(5, editor.pane.findIndex(60, 150));
    assertEquals("", TemplateEditorTest.toolTip(editor, 220, 10));
  }

  @Test
  void noToolTipOffTheElements() throws Exception {
    MscSimulatorPane editor = new MscSimulatorPane(new TemplateEditorTest.Host(), "msc", null);
    editor.open((AbstractTemplate) TemplateTreeTest.load().getTemplates().getNext().getNext());
    assertNull(TemplateEditorTest.toolTip(editor, 140, 300));
  }
}
