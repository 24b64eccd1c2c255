// Stand-in for cwac-richedit (com.commonsware.cwac.richedit), which is not served here, written from the app's calls.
package com.commonsware.cwac.richedit;

/** A pending colour pick for a range of a RichEditText. */
public interface ColorPickerOperation {

    /** The user picked color for the characters start (inclusive) to end (exclusive). */
    void onColorPicked(int color, int start, int end);

    /** The picker closed without a colour. */
    void onPickerDismissed();
}
