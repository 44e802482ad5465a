/*
 * Full-screen transparent popup inflated from its own layout, offering a cancel image and a
 * confirm image on a background layout. A tap on the background or the cancel image dismisses it;
 * a tap on the confirm image calls OnButtonClickListener.mySubmit and leaves it showing. Setters
 * store a click listener and a cancel listener.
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

public class GameCancelPopwindow extends PopupWindow {

    private Activity mContext;
    public ImageView ivCancel;
    public ImageView ivSure;


    /**
     * Invoked directly by the confirm handler, so it has to be set before the popup is shown.
     */
    OnButtonClickListener onButtonClickListener;
    OnButtonCancelListener onButtonCancelListener;

    public GameCancelPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_game_cancel, null);


        ivCancel = view.findViewById(R.id.iv_cancel);
        ivSure = view.findViewById(R.id.iv_sure);

        LinearLayout  llytParent  = view.findViewById(R.id.llyt_parent);
        // The images consume their own clicks, so this dismiss runs only for taps that land
        // elsewhere on the layout.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameCancelPopwindow.this.dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameCancelPopwindow.this.dismiss();
            }
        });

        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the popup after confirming is left to the listener.
                onButtonClickListener.mySubmit();
            }
        });

        // Without focus the popup gets no key events, so the back key is handled by the activity
        // rather than this window.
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
