// Stand-in for SelectableTextHelper (com.jaeger.library), which is not served here, written from the app's calls.
package com.jaeger.library;

/** A selected range of a TextView's text and the text in it. */
public class SelectionInfo {
    public int start;
    public int end;
    public String selectionContent;
}
