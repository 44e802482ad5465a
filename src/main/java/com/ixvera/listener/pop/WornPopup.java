/*
 * Full-screen focusable confirmation dialog with a title, a top text and two buttons whose labels
 * and submit color callers can change. The constructor inflates and binds the layout, so the
 * setters work right after construction. Each button dismisses the popup first and then calls the
 * matching OnWornCallback method if one was given.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.listener.R;

public class WornPopup extends PopupWindow {
    private Activity mContext;
    private View view;
    private OnWornCallback mOnWornCallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.rlyt_pop)
    RelativeLayout rlytPop;


    public WornPopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        this.mOnWornCallback = onWornCallback;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.pop_worn, null);
        // Binding fills all six annotated fields and must come before tvCancel and tvSubmit are
        // used below.
        ButterKnife.bind(this, view);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnWornCallback != null){
                    mOnWornCallback.cancel();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnWornCallback != null){
                    mOnWornCallback.submit();
                }
            }
        });
        setContentView(view);
        setClippingEnabled(false);
        //设置动画效果
        setAnimationStyle(R.style.AppTheme);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height adds the status bar and navigation bar heights from ScreenUtils to the screen
        // height. With clipping off, the popup can then extend under both bars.
        setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        // Being focusable lets the popup take key input, such as back, while it is showing.
        setFocusable(true);
        //设置背景透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTop(String top){
        tvTop.setText(top);
    }

    public void setButton(String cancel,String submit){
        tvCancel.setText(cancel);
        tvSubmit.setText(submit);
    }

    /**
     * Only the submit label is recolored; cancel keeps the layout's color.
     */
    public void setButtonColor(int color){
        tvSubmit.setTextColor(color);
    }

    /**
     * Both methods run after dismiss, so the popup is already closed when they fire.
     */
    public interface OnWornCallback{
        void cancel();

        void submit();

    }
}
