/*
 * Callback interface through which a text selection is delivered as a SelectionInfo.
 */
package com.jaeger.library;

public interface OnSelectListener {
	void onTextSelected(SelectionInfo selectionInfo);	//选中text

}
