/*
 * Splits a trace label into an optional owner with an optional argument, a member with an optional
 * index, and the detail text that starts at the earliest delimiter. For example "P(2).x[3] = 5"
 * gives owner P, ownerArg 2, member x, memberIndex 3 and detail "= 5". A label with no delimiter
 * leaves every field null.
 */
package app.ui;

public final class TraceLabelParser{
  String owner;
  String ownerArg;
  String member;
  String memberIndex;
  String detail;
  
  public static TraceLabelParser parse(final String label) {
    // The delimiter that appears first in the label wins, so "x = -5" splits at the '='.
    final char[] delimiters = {'-', '>', '<', '=', '\u2264', '\u2265', '\u2208'};
    TraceLabelParser info = new TraceLabelParser();
    int first = label.length();
    for (char c : delimiters){
      final int pos = label.indexOf(c);
      if (pos != -1 && pos < first) first = pos;
    }
    
    // Only the delimiter at position first passes the check, since no two delimiters can share a
    // position. When there is no delimiter, every indexOf is -1 and the loop falls through.
    for (char c : delimiters){
      final int pos = label.indexOf(c);
      if (pos == -1 || pos > first) {
        continue;
      }
      final String key = label.substring(0, pos).trim();
      info.detail = label.substring(pos).trim();
      
      // Only the first dot separates the owner, so in "a.b.c" the member part is "b.c".
      final int dot = key.indexOf('.');
      if(dot == -1){
        info.owner = null;
        info.ownerArg = null;
        parseMember(key, info);
      } else {
        final String ownerField = key.substring(0, dot);
        final int openBracket = ownerField.indexOf('(');
        if (openBracket == -1) {
          info.owner = ownerField;
          info.ownerArg = null;
        } else {
          info.owner = ownerField.substring(0, openBracket);
          info.ownerArg = ownerField.substring(openBracket+1, ownerField.indexOf(')'));
        }

        final String memberField = key.substring(dot+1, key.length());
        parseMember(memberField, info);
      }
      return info;
    }
    
    // no delimiter found
    return info;
  }
  
  private static void parseMember(String s, TraceLabelParser info){
    final int openBracket = s.indexOf('[');
    if (openBracket == -1) {
      info.member = s;
      info.memberIndex = null;
    } else {
      info.member = s.substring(0, openBracket);
      info.memberIndex = s.substring(openBracket+1, s.indexOf(']'));
    }
  }
}
