/*
 * Full-screen transparent popup with only a close image: tapping it or the background layout
 * dismisses the popup and then calls OnButtonCancelListener.onCancel. The layout has no confirm
 * image, and an OnButtonClickListener can still be stored through its setter.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixvera.listener.R;

public class GangJingWinPopwindow extends PopupWindow {

    private Activity mContext;
    public ImageView ivCancel;


    OnButtonClickListener onButtonClickListener;
    /**
     * Called without a null check on every close tap, so it must be set before the popup is shown.
     */
    OnButtonCancelListener onButtonCancelListener;

    public GangJingWinPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_gangjing_win, null);


        ivCancel = view.findViewById(R.id.iv_cancel);

        LinearLayout  llytParent  = view.findViewById(R.id.llyt_parent);
        // The close image keeps its own taps; this runs for taps elsewhere on the full-screen
        // layout.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes first, so isShowing() already reports false inside onCancel.
                GangJingWinPopwindow.this.dismiss();
                onButtonCancelListener.onCancel();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GangJingWinPopwindow.this.dismiss();
                onButtonCancelListener.onCancel();
            }
        });



        // Not focusable, so the back key goes to the activity instead of closing this popup.
        this.setFocusable(false);
        this.setContentView(view);
        this.setClippingEnabled(false);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public interface OnButtonClickListener {
        void mySubmit();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonCancelListener {
        void onCancel();
    }

    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }

}
