/*
 * Array node labelled with at most its first eight element values, each taken after the '=' in the
 * child's key. For example children "[0] = 1" and "[1] = 2" of node a show "a = {1,2 }", and more
 * children add ",...".
 */
package app.ui;

public final class ValueSummaryNode extends KeyedTreeNode{
  public ValueSummaryNode(String key){
    super(key);
  }
  
  public final String toString(){
    final int MAX_VALUE_SUM = 8; 
    final StringBuilder buf = new StringBuilder();
    buf.append(key);
    buf.append(" = {");
    final int sumLen = Math.min(MAX_VALUE_SUM, getChildCount());
    for (int i = 0; i < sumLen; i++){
      KeyedTreeNode child = (KeyedTreeNode)getChildAt(i);
      String content = child.key.substring(child.key.indexOf('=') + 1).trim();
      buf.append(content);
      if(i < sumLen - 1){
        buf.append(",");
      }
    }
    if(getChildCount() > sumLen){
      buf.append(",...");
    }
    buf.append(" }");
    return buf.toString();
  }
}
