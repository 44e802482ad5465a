/*
 * Six-digit password input built on an EditText. It draws six boxes and a dot for each digit
 * typed. Input is numeric and capped at six characters, and the cursor is held at the end so
 * digits are only added or removed there. One listener gets both editor actions and the full text
 * after every change.
 */
package com.ixvera.commoncore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Six-digit password input: an EditText drawn as six boxes with a dot per digit typed. The
 * listener gets the whole content after every change.
 */
public class IdentifyingCodeView extends AppCompatEditText {
    /**
     * Sets the character cap, the number of boxes drawn, and the height as a fraction of the
     * width.
     */
    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until set, so text changes before that are not reported.
     */
    private OnEditorActionListener listener;

    public IdentifyingCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The password variation keeps the keyboard numeric and hides the characters.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter drops input beyond six characters, so length() never exceeds LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setBackground(null);
        // With long click off, no text-selection menu opens.
        setLongClickable(false);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2);
        boxPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    /**
     * One object serves both roles: TextView gets it as its editor action listener, and
     * onTextChanged uses the stored reference.
     */
    public void setOnEditorActionListener(OnEditorActionListener listener) {
        this.listener = listener;
        super.setOnEditorActionListener(listener);
    }

    public String getTextContent() {
        // getText can be null, and this gives "" then, so callers get a string either way.
        return getText() == null ? "" : getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            // The whole current content is passed on, not only the change.
            listener.onTextChanged(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any move of the cursor or selection away from the end is undone. The setSelection call
        // fires this method again, but then the check passes and stops.
        int end = length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height follows from the width: 600px wide gives a requested height of 100, which the
        // parent's height spec can still limit.
        setMeasuredDimension(width, resolveSize(width / LENGTH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the characters themselves never appear; only boxes and
        // dots are painted. With width 600, each cell is 100 and the inset is 10.
        float cell = getWidth() / (float) LENGTH;
        float height = getHeight();
        float inset = cell / 10;
        for (int i = 0; i < LENGTH; i++) {
            // Each box sits inside its cell by the inset on every side; box 0 spans x 10 to 90.
            canvas.drawRect(i * cell + inset, inset, (i + 1) * cell - inset, height - inset, boxPaint);
            if (i < length()) {
                // A dot fills each typed position from the left, centred in its cell, with radius
                // cell/8, which is 12.5 for a 100px cell.
                canvas.drawCircle(i * cell + cell / 2, height / 2, cell / 8, dotPaint);
            }
        }
    }

    /**
     * Extends TextView's editor-action callback, so one object also receives the whole content
     * after each change.
     */
    public interface OnEditorActionListener extends TextView.OnEditorActionListener {
        void onTextChanged(String content);
    }
}
