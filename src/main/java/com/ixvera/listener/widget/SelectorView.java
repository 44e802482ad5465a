/*
 * Shows a list of strings as a vertical wheel. onDraw places each item at the centre plus its
 * distance from selection in item heights, shifted by the current drag offset. onTouchEvent adds
 * the finger's movement to offset, and each time the offset passes half an item it moves selection
 * by one and takes back one item height. The text therefore follows the finger while selection
 * changes. On release the offset snaps to zero, and the listener is told only if the selection
 * differs from the one at touch-down.
 */
package com.ixvera.listener.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: drag to choose. The centre item is drawn in the selection colour, the others
 * shrink and fade from the unchecked colour to the gradual colour with their distance.
 * The listener gets the chosen position counted from 1.
 */
public class SelectorView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty; setItems keeps the caller's list itself, not a copy.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Zero-based index of the centre item.
     */
    private int selection;
    private float textSize;
    private int textcolorSelection = Color.BLACK;
    private int textcolorUnchecked = Color.GRAY;
    private int gradualColor = Color.LTGRAY;
    /**
     * Pixels the drawn items are shifted from their resting place; kept within half an item height
     * during a drag and reset to 0 on release.
     */
    private float offset;
    private float lastY;
    /**
     * Selection at ACTION_DOWN, compared on release to decide whether to notify.
     */
    private int downSelection;
    private OnMoveViewListener onMoveViewListener;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setTextSize(int sp) {
        // Converted from sp to pixels; requestLayout follows because the measured height depends
        // on the text size.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    public void setSeletion(int position) {
        // Sets the centre item without notifying the listener.
        selection = position;
        invalidate();
    }

    public void setTextcolor_selection(int color) {
        textcolorSelection = color;
        invalidate();
    }

    public void setTextcolor_unchecked(int color) {
        textcolorUnchecked = color;
        invalidate();
    }

    public void setGradual_color(int color) {
        gradualColor = color;
        invalidate();
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Clamps the old selection into the new list; an empty list gives min(selection, -1) = -1,
        // then max(0, -1) = 0.
        selection = Math.max(0, Math.min(selection, items.size() - 1));
        invalidate();
    }

    public void setOnMoveViewListener(OnMoveViewListener listener) {
        onMoveViewListener = listener;
    }

    private float itemHeight() {
        // Each row is 2.5 text heights: 16 sp at density 2 gives textSize 32 px, a row of 80 px
        // and a wanted height of 400 px for five rows.
        return textSize * 2.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes what the parent allows; the height asks for five rows, but resolveSize
        // gives way to an exact or smaller limit from the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downSelection = selection;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With 80 px rows, a 100 px drag down moves selection up by one and leaves an
                // offset of 20; each loop stops at its end of the list.
                while (offset > itemHeight / 2 && selection > 0) {
                    selection--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selection < items.size() - 1) {
                    selection++;
                    offset += itemHeight;
                }
                // At the first or last item the loops cannot take up the movement, so the offset
                // is capped at half a row and the list cannot slide away.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (selection != downSelection && onMoveViewListener != null) {
                    // An empty list never reaches this call, because selection cannot leave 0 when
                    // items.size() - 1 is -1.
                    onMoveViewListener.onSelected(selection + 1, items.get(selection));
                }
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Keeps the division below away from zero before the view has a height.
        float halfHeight = Math.max(centerY, 1);
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selection) * itemHeight + offset;
            // Items more than one row outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // Runs from 0 at the centre to 1 at the top or bottom edge; at 1 the text is 70% size
            // and fully gradualColor.
            float distance = Math.min(1f, Math.abs(y - centerY) / halfHeight);
            paint.setTextSize(textSize * (1 - 0.3f * distance));
            paint.setColor(i == selection ? textcolorSelection : ColorUtils.blendARGB(textcolorUnchecked, gradualColor, distance));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs on y; without it y would
            // be the baseline.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }

    public interface OnMoveViewListener {
        void onSelected(int selectedID, String data);
    }
}
