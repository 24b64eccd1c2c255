/*
 * Gives layouts a button type that behaves exactly like FloatingActionButton. Each of the three
 * constructors passes its arguments to the matching superclass constructor, so the view can be
 * built in code or inflated from XML with attributes and a default style.
 */
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating action button used inside FloatingActionsMenu1.
 */
public class FloatingActionButton1 extends FloatingActionButton {

    public FloatingActionButton1(Context context) {
        super(context);
    }

    public FloatingActionButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
