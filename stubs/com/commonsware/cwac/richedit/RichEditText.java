// Stand-in for cwac-richedit (com.commonsware.cwac.richedit), which is not served here, written from the app's calls.
package com.commonsware.cwac.richedit;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An EditText whose text takes styles as spans: bold, italic, underline, strikethrough, an
 * absolute size (in dip) and a text colour. It reports the effects at the selection whenever
 * the selection moves.
 */
public class RichEditText extends AppCompatEditText {

    public interface OnSelectionChangedListener {
        /** effects: those present on every selected character (or before the cursor). */
        void onSelectionChanged(int selStart, int selEnd, List<Effect<?>> effects);
    }

    public static final Effect<Boolean> BOLD = new StyleEffect(Typeface.BOLD);
    public static final Effect<Boolean> ITALIC = new StyleEffect(Typeface.ITALIC);

    public static final Effect<Boolean> UNDERLINE = new Effect<Boolean>() {
        @Override
        boolean isSpan(Object span) {
            return span.getClass() == UnderlineSpan.class;
        }

        @Override
        Object newSpan(Boolean value) {
            return new UnderlineSpan();
        }

        @Override
        Boolean valueOf(Object span) {
            return Boolean.TRUE;
        }
    };

    public static final Effect<Boolean> STRIKETHROUGH = new Effect<Boolean>() {
        @Override
        boolean isSpan(Object span) {
            return span.getClass() == StrikethroughSpan.class;
        }

        @Override
        Object newSpan(Boolean value) {
            return new StrikethroughSpan();
        }

        @Override
        Boolean valueOf(Object span) {
            return Boolean.TRUE;
        }
    };

    public static final Effect<Integer> ABSOLUTE_SIZE = new Effect<Integer>() {
        @Override
        boolean isSpan(Object span) {
            return span.getClass() == AbsoluteSizeSpan.class;
        }

        @Override
        Object newSpan(Integer value) {
            return new AbsoluteSizeSpan(value, true);
        }

        @Override
        Integer valueOf(Object span) {
            return ((AbsoluteSizeSpan) span).getSize();
        }
    };

    public static final Effect<Integer> FOREGROUND = new Effect<Integer>() {
        @Override
        boolean isSpan(Object span) {
            return span.getClass() == ForegroundColorSpan.class;
        }

        @Override
        Object newSpan(Integer value) {
            return new ForegroundColorSpan(value);
        }

        @Override
        Integer valueOf(Object span) {
            return ((ForegroundColorSpan) span).getForegroundColor();
        }
    };

    private static final List<Effect<?>> EFFECTS =
            Arrays.asList(BOLD, ITALIC, UNDERLINE, STRIKETHROUGH, ABSOLUTE_SIZE, FOREGROUND);

    private OnSelectionChangedListener mSelectionListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        mSelectionListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        if (mSelectionListener == null || text == null || selStart < 0 || selEnd < 0) {
            return;
        }
        List<Effect<?>> present = new ArrayList<>();
        for (Effect<?> effect : EFFECTS) {
            if (effect.existsIn(text, Math.min(selStart, selEnd), Math.max(selStart, selEnd))) {
                present.add(effect);
            }
        }
        mSelectionListener.onSelectionChanged(selStart, selEnd, present);
    }

    /** Gives the characters start to end the size or colour value. */
    public void applyEffectTest(Effect<Integer> effect, int value, int start, int end) {
        Editable text = getText();
        if (text != null) {
            int length = text.length();
            effect.apply(text, Math.max(0, Math.min(start, length)), Math.max(0, Math.min(end, length)), value);
        }
    }

    /** Whether every selected character has the effect (or, with no selection, the one before the cursor). */
    public boolean hasExists(Effect<?> effect) {
        Editable text = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        return text != null && start >= 0 && effect.existsIn(text, Math.min(start, end), Math.max(start, end));
    }

    /** Turns the style off on the selection if every selected character has it, otherwise on. */
    public void toggleEffect(Effect<Boolean> effect) {
        Editable text = getText();
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        if (text == null || start < 0 || start == end) {
            return;
        }
        effect.apply(text, start, end, !effect.existsIn(text, start, end));
    }

    private static final class StyleEffect extends Effect<Boolean> {
        private final int mStyle;

        StyleEffect(int style) {
            mStyle = style;
        }

        @Override
        boolean isSpan(Object span) {
            return span.getClass() == StyleSpan.class && ((StyleSpan) span).getStyle() == mStyle;
        }

        @Override
        Object newSpan(Boolean value) {
            return new StyleSpan(mStyle);
        }

        @Override
        Boolean valueOf(Object span) {
            return Boolean.TRUE;
        }
    }
}
