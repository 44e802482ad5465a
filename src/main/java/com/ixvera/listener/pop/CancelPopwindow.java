/*
 * Confirmation popup sized to 80% of the screen width, showing a title, body text, a confirm label
 * and a cancel label. A confirm tap goes to OnButtonClickListener and leaves the popup open; a
 * cancel tap dismisses it until setCancelString swaps in a handler that calls
 * OnButtonCancelListener instead. The popup does not take focus.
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

public class CancelPopwindow extends PopupWindow {

    private Activity mContext;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvSure;
    private TextView tvCancel;
    private String mContent;


    /**
     * Both listeners are called without a null check: the submit listener whenever confirm is
     * tapped, the cancel listener once setCancelString has run, so set each before its button can
     * be tapped.
     */
    OnButtonClickListener onButtonClickListener;
    OnButtonCancelListener onButtonCancelListener;

    public CancelPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = mContext.getLayoutInflater().inflate(R.layout.pop_cancel, null);


        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvSure = view.findViewById(R.id.tv_sure);
        tvCancel = view.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelPopwindow.this.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickListener.mySubmit();
            }
        });

        //设置弹出窗体的View
        this.setFocusable(false);
        this.setContentView(view);
        // The width set below is 80% of the ScreenUtils width truncated to int, so 1080 gives 864;
        // the height wraps the content.
        this.setClippingEnabled(false);
        //设置弹出窗体的宽

        this.setWidth((int) (ScreenUtils.getScreenWidth(mContext) * 0.8f));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击后消失
        this.setOutsideTouchable(true);
        //设置弹出窗体的背景为透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    public void setTvSure(String sure) {
        tvSure.setText(sure);
    }


    public void setCancelString(String cancel) {
        tvCancel.setText(cancel);
        // This replaces the dismissing listener from init, so after this call a cancel tap no
        // longer closes the popup by itself; the cancel listener must do that.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonCancelListener.onCancel();
            }
        });
    }

    public void setCancelColor(String cancelColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse.
        tvCancel.setTextColor(Color.parseColor(cancelColor));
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
