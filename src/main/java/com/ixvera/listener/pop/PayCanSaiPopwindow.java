/*
 * Shows a full-screen, non-focusable payment prompt from pop_pay_can_sai with two image buttons
 * and no text field. Tapping llyt_parent or the cancel image simply dismisses the popup. The
 * confirm image calls OnButtonClickListener.mySubmit, which must be registered before the user
 * taps it. Nothing in the class closes the popup after confirm, so the listener has to do that if
 * needed.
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

/**
 * 描述：申请参赛付费的界面
 */

public class PayCanSaiPopwindow extends PopupWindow {
    private Activity mContext;

    public ImageView ivCancel, ivSure;

    OnButtonClickListener onButtonClickListener;

    OnButtonCancelListener onButtonCancelListener;


    public interface OnButtonClickListener {
        public void mySubmit();
    }

    public PayCanSaiPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_pay_can_sai, null);

        LinearLayout llytParent = contentView.findViewById(R.id.llyt_parent);
        // Taps on llyt_parent that land outside the two images reach this handler and close the
        // popup. The images consume their own clicks.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivCancel = contentView.findViewById(R.id.iv_cancel);
        ivSure = contentView.findViewById(R.id.iv_sure);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the popup directly, without calling any listener.
                dismiss();
            }
        });
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, and the popup stays open after the callback
                // returns.
                onButtonClickListener.mySubmit();
            }
        });
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        // With both dimensions set to MATCH_PARENT and a transparent background, the popup window
        // covers the whole anchor window. Its visible look comes entirely from the inflated
        // layout.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }


    public interface OnButtonCancelListener {
        public void onCancel();
    }
}
