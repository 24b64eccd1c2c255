// Stand-in for SelectableTextHelper (com.jaeger.library), which is not served here, written from the app's calls.
package com.jaeger.library;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Makes a TextView's text selectable, with the selection painted in the selected colour and the
 * selection handles drawn as dots of the handle colour and size (handles need Android 10+).
 */
public class SelectableTextHelper {

    public static class Builder {
        private final TextView mTextView;
        private int mSelectedColor = 0xFFAFE1F4;
        private float mCursorHandleSizeInDp = 24;
        private int mCursorHandleColor = 0xFF1379D6;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setSelectedColor(int color) {
            mSelectedColor = color;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float sizeInDp) {
            mCursorHandleSizeInDp = sizeInDp;
            return this;
        }

        public Builder setCursorHandleColor(int color) {
            mCursorHandleColor = color;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }

    private SelectableTextHelper(Builder builder) {
        TextView textView = builder.mTextView;
        // Editable text (an EditText) is selectable already.
        if (!(textView.getText() instanceof Editable)) {
            textView.setTextIsSelectable(true);
        }
        textView.setHighlightColor(builder.mSelectedColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    builder.mCursorHandleSizeInDp, textView.getResources().getDisplayMetrics());
            textView.setTextSelectHandle(handle(builder.mCursorHandleColor, size));
            textView.setTextSelectHandleLeft(handle(builder.mCursorHandleColor, size));
            textView.setTextSelectHandleRight(handle(builder.mCursorHandleColor, size));
        }
    }

    private static GradientDrawable handle(int color, int size) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(size, size);
        return dot;
    }
}
