/*
 * Full-screen, non-focusable waiting popup whose only interaction is cancelling. A tap on the root
 * layout or the cancel icon dismisses it and then notifies the registered OnButtonCancelListener.
 * Both handlers call the listener without a check, so setOnButtonCancelListener has to be called
 * before the popup is shown.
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

public class WaitWinPopwindow extends PopupWindow {

    private Activity mContext;
    public ImageView ivCancel;
    OnButtonCancelListener onButtonCancelListener;

    public WaitWinPopwindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_wait_win, null);
        ivCancel = contentView.findViewById(R.id.iv_cancel);
        LinearLayout llytParent = contentView.findViewById(R.id.llyt_parent);
        // Dismissal runs before the callback, so the listener always sees the popup already
        // closed.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onButtonCancelListener.onCancel();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onButtonCancelListener.onCancel();
            }
        });

        //设置属性
        setFocusable(false);
        setContentView(contentView);
        // Disabled clipping with MATCH_PARENT size lets the transparent content cover the screen,
        // so any unconsumed tap goes to the root listener.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void setOnButtonCancelListener(OnButtonCancelListener onButtonCancelListener) {
        this.onButtonCancelListener = onButtonCancelListener;
    }


    /**
     * Shared callback for both dismiss paths; it carries no information about which view was
     * tapped.
     */
    public interface OnButtonCancelListener {
        void onCancel();
    }
}
