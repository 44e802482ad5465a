/*
 * Draws a row of small bars, one per page, and marks the current page by giving its bar the
 * selected state. setup grows or shrinks the row to the requested page count, and setItemChecked
 * moves the selection from one bar to another.
 */
package com.ixvera.listener.ui.activity.gamemodel.conference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvera.commoncore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * viewPager indicator, only shows how many pages there are
 */
public class EasePageIndicator extends LinearLayout {

    /**
     * Bars are kept in child order, and setup removes list entry i together with child i, so the
     * layout must hold no other children.
     */
    private List<View> indicators = new ArrayList<View>();
    /**
     * After the row shrinks, this position can point past the end of the list, so setItemChecked
     * checks its range before deselecting.
     */
    private int checkedPosition = 0;

    public EasePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EasePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasePageIndicator(Context context) {
        super(context);
    }

    /**
     * For example, with three bars, setup(5) adds two bars and setup(1) removes indices 2 and 1; a
     * negative count is treated as 0 and removes every bar.
     */
    public void setup(int paging) {
        paging = paging < 0 ? 0 : paging;
        int delt = paging - indicators.size();
        if(delt > 0){
            for (int i = 0; i < delt; i++) {
                indicators.add(createIndicator());
            }
        }else {
            // remove surplus indicators from the end down to the requested count
            for (int i = indicators.size() - 1; i >= paging; i--) {
                indicators.remove(i);
                this.removeViewAt(i);
            }
        }
    }

    public View createIndicator() {
        View indicator = new View(getContext());
        ViewGroup.LayoutParams indicatorLayoutParams = new ViewGroup.LayoutParams(ScreenUtils.dip2px(getContext(), 16.0F), ScreenUtils.dip2px(getContext(), 4.0F));
        indicator.setLayoutParams(indicatorLayoutParams);
        this.addView(indicator);
        // After addView, LinearLayout has already swapped the plain params for its own
        // margin-capable type, so this branch applies a 5dp margin on each side.
        if(indicator.getLayoutParams() instanceof MarginLayoutParams){
            int margin = ScreenUtils.dip2px(getContext(), 5.0F);
            ((MarginLayoutParams)indicator.getLayoutParams()).setMargins(margin, 0, margin, 0);
            indicator.requestLayout();
        }
        return indicator;

    }

    /**
     * A position outside the current bar range is ignored and leaves the previous selection
     * unchanged.
     */
    public void setItemChecked(int position) {
        if (position < indicators.size() && position >= 0) {
            if (checkedPosition > -1 && checkedPosition < indicators.size()) {
                indicators.get(checkedPosition).setSelected(false);
            }
            checkedPosition = position;
            indicators.get(checkedPosition).setSelected(true);
        }
    }
}
