// Stand-in for cwac-richedit (com.commonsware.cwac.richedit), which is not served here, written from the app's calls.
package com.commonsware.cwac.richedit;

import android.text.Spannable;
import android.text.Spanned;

/**
 * A kind of span on a RichEditText's text, such as bold or a text colour, with a value of type T
 * (Boolean for on/off styles, Integer for sizes and colours).
 */
public abstract class Effect<T> {

    /** Whether span is one of this effect's spans. */
    abstract boolean isSpan(Object span);

    /** A new span with value. */
    abstract Object newSpan(T value);

    /** The value a span of this effect holds. */
    abstract T valueOf(Object span);

    /**
     * Whether every character from start to end has this effect; for an empty range, whether the
     * character before start has it.
     */
    boolean existsIn(Spannable text, int start, int end) {
        if (start == end) {
            if (start == 0) {
                return false;
            }
            start--;
        }
        for (int i = start; i < end; i++) {
            boolean found = false;
            for (Object span : text.getSpans(i, i + 1, Object.class)) {
                if (isSpan(span) && text.getSpanStart(span) <= i && text.getSpanEnd(span) > i) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** Gives start to end the value, or removes the effect there for null or false. */
    void apply(Spannable text, int start, int end, T value) {
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        if (start == end) {
            return;
        }
        remove(text, start, end);
        if (value != null && !Boolean.FALSE.equals(value)) {
            text.setSpan(newSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /** Removes the effect from start to end, keeping it on the parts of spans outside. */
    private void remove(Spannable text, int start, int end) {
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!isSpan(span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanEnd <= start || spanStart >= end) {
                continue;
            }
            T value = valueOf(span);
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(value), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(value), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }
}
