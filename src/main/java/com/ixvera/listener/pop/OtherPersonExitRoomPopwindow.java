/*
 * Shows a full-screen, non-focusable popup from pop_other_person_exit_room with a message text and
 * two image buttons. Tapping llyt_parent dismisses it. The cancel image forwards to
 * OnButtonCancelListener.onCancel, and the confirm image forwards to
 * OnButtonClickListener.mySubmit. Neither image closes the popup itself, so the registered
 * listeners decide whether to dismiss it. Each listener is read at click time and must be set
 * before its image is tapped.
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
import android.widget.TextView;

import com.ixvera.listener.R;

/**
 * 描述：其他人申请退出的界面
 */

public class OtherPersonExitRoomPopwindow extends PopupWindow {
    private Activity mContext;
    public TextView tvContent;
    public ImageView ivCancel, ivSure;
    OnButtonClickListener onButtonClickListener;
    OnButtonCancelListener onButtonCancelListener;

    public interface OnButtonClickListener {
        public void mySubmit();
    }

    public OtherPersonExitRoomPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_other_person_exit_room, null);
        tvContent = contentView.findViewById(R.id.tv_content);
        ivCancel = contentView.findViewById(R.id.iv_cancel);
        ivSure = contentView.findViewById(R.id.iv_sure);

        LinearLayout llytParent = contentView.findViewById(R.id.llyt_parent);
        // The two images have their own click listeners, so Android delivers taps on them there
        // and not to this dismiss handler.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open after this call unless the cancel listener dismisses it.
                onButtonCancelListener.onCancel();
            }
        });
        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickListener.mySubmit();
            }
        });
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        // MATCH_PARENT in both directions makes the popup span the window. The earlier
        // setClippingEnabled(false) lets it extend past the screen's usual bounds.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * tvContent is bound in the constructor, so the message can be changed before or after the
     * popup is shown.
     */
    public void setTvContent(String content) {
        tvContent.setText(content);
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
