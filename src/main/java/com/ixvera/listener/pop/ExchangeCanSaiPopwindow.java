/*
 * Full-screen transparent popup with cancel and confirm images over a tappable background layout.
 * Tapping the background or the cancel image dismisses it; tapping the confirm image only forwards
 * to OnButtonClickListener. The popup does not take focus and is fully built in the constructor.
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

public class ExchangeCanSaiPopwindow extends PopupWindow {

    private Activity mContext;
    public ImageView ivCancel;
    public ImageView ivSure;


    /**
     * Called without a null check, so it must be set before the confirm image can be tapped.
     */
    OnButtonClickListener onButtonClickListener;

    public ExchangeCanSaiPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_exchange_can_sai, null);


        ivCancel = view.findViewById(R.id.iv_cancel);
        ivSure = view.findViewById(R.id.iv_sure);

        LinearLayout  llytParent  = view.findViewById(R.id.llyt_parent);
        // The background fills the window, so this catches taps that miss both images; the images
        // keep their own click handlers.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCanSaiPopwindow.this.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCanSaiPopwindow.this.dismiss();
            }
        });

        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not dismiss; the popup stays open until the listener or a cancel tap closes
                // it.
                onButtonClickListener.mySubmit();
            }
        });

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

}
