/*
 * Checks that a panel using WrapFlowLayout grows taller as its width shrinks and the buttons wrap
 * onto more rows.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class WrapFlowLayoutTest {
  @Test
  void preferredHeightGrowsWithWrappedRows() {
    JPanel panel = new JPanel(new WrapFlowLayout(WrapFlowLayout.LEFT, 5, 5));
    for (int i = 0; i < 3; i++) {
      JButton button = new JButton();
      button.setPreferredSize(new Dimension(100, 20));
      panel.add(button);
    }
    panel.setSize(400, 100);
    // At width 400 the three 100×20 buttons need one row: 100 + 2·5 by 20 + 2·5.
    assertEquals(new Dimension(110, 30), panel.getPreferredSize());
    panel.setSize(200, 100);
    // At width 200 each button takes a row: 3·20 + 4·5 = 80.
    assertEquals(new Dimension(110, 80), panel.getPreferredSize());
  }
}
