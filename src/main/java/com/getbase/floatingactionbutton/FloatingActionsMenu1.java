package com.getbase.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating actions menu used in its layouts; behaves as the library menu
 * (toggle, isExpanded).
 */
public class FloatingActionsMenu1 extends FloatingActionsMenu {

    public FloatingActionsMenu1(Context context) {
        super(context);
    }

    public FloatingActionsMenu1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionsMenu1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
