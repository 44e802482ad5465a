/*
 * Builds a non-focusable popup from pop_home_publish that is 80% of the screen wide and as tall as
 * its content, with a text line and a confirm label. The constructor inflates the layout and wires
 * the confirm click. Callers set the text with setTvContent and register a submit listener. A tap
 * on confirm is then forwarded to that listener's mySubmit.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.listener.R;

/**
 * 描述：首页按钮
 */

public class HomePublishPopwindow extends PopupWindow {
    private Activity mContext;

    public TextView tvContent, tvSure;

    OnButtonClickListener onButtonClickListener;

    OnButtonCancelListener onButtonCancelListener;


    public interface OnButtonClickListener {
        public void mySubmit();
    }

    public HomePublishPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_home_publish, null);
        tvContent = contentView.findViewById(R.id.tv_content);
        tvSure = contentView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so it must be registered before the
                // user taps confirm. It can be set or replaced at any time after construction.
                onButtonClickListener.mySubmit();
            }
        });
        // The popup is not focusable, so key events such as back go to the activity. With outside
        // touch enabled and a background drawable set, a touch outside the popup dismisses it.
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        // The float product is truncated by the cast. For example, a 1080-pixel-wide screen gives
        // (int) 864.0 = 864 pixels.
        setWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.8f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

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
