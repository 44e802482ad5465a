/*
 * Screen-covering consent popup that turns two bracketed phrases in the layout's title into
 * tappable links. The constructor inflates and binds the layout, styles the title spans and wires
 * the two buttons: OnWornCallback, passed to the constructor, gets cancel and submit, and
 * OnAgreeClickListener, set later, gets link taps. Cancel closes the popup itself; submit leaves
 * closing to the callback.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.listener.R;

public class AgreePopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.llyt_pop)
    LinearLayout llytPop;

    private Activity mContext;
    private OnWornCallback mOnWornCallback;
    private View view;
    /**
     * Read by both link spans with no null check, so set it before either link can be tapped.
     */
    OnAgreeClickListener onAgreeClickListener;

    public AgreePopup(Activity context, OnWornCallback onWornCallback) {
        super(context);
        this.mContext = context;
        this.mOnWornCallback = onWornCallback;
        init();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_agree, null);
        // The @BindView fields stay null until this runs.
        ButterKnife.bind(this, view);
        String text = tvTitle.getText().toString();
        //SpannableString对象
        SpannableString spannableString = new SpannableString(text);
        //设置不同片段颜色
        MyClickText agree = new MyClickText(mContext, 0);
        MyClickText user = new MyClickText(mContext, 1);

        // Each marker is six characters including its brackets, so a marker found at index 10 gets
        // the span 10 to 16, exactly the phrase. Both markers must be in the title text, or
        // indexOf returns -1 and setSpan rejects the range.
        spannableString.setSpan(agree, text.indexOf("《隐私政策》")
                , text.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(user, text.indexOf("《用户协议》")
                , text.indexOf("《用户协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(spannableString);
        // A transparent highlight hides the tint the TextView draws behind a tapped link.
        tvTitle.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
        // Without this movement method, taps never reach ClickableSpan.onClick.
        tvTitle.setMovementMethod(LinkMovementMethod.getInstance());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the button neither notifies nor dismisses.
                if (mOnWornCallback != null) {
                    mOnWornCallback.cancel();
                    AgreePopup.this.dismiss();
                }

            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here; the callback decides whether to close.
                if (mOnWornCallback != null) {
                    mOnWornCallback.submit();
                }

            }
        });


        //设置弹出窗体的View
        this.setContentView(view);
        // Clipping off lets the window extend past the screen bounds, so the height set below, the
        // ScreenUtils screen height plus the status and navigation bar heights, is applied in
        // full.
        this.setClippingEnabled(false);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AppTheme);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高度
        this.setHeight(ScreenUtils.getScreenHeight(mContext) + ScreenUtils.getStatusHeight(mContext) + ScreenUtils.getNavigationBarHeight(mContext));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景为透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //拦截触摸事件，点击选择框外面不会销毁弹出框
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Child views get touches first, so the buttons and title links still work.
                return true;
            }
        });
    }


    public void setButton(String left, String right) {
        tvCancel.setText(left);
        tvSubmit.setText(right);
    }


    private class MyClickText extends ClickableSpan {
        private Context context;
        private int type = 0;

        public MyClickText(Activity context, int type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(context.getResources().getColor(R.color.theme));
            ds.setUnderlineText(false);   //去掉下划线
        }

        @Override
        public void onClick(View widget) {
            if (type == 0) {
                onAgreeClickListener.clickAgree();
            } else {
                onAgreeClickListener.clickUser();
            }
        }
    }

    public interface OnWornCallback {
        void cancel();

        void submit();
    }

    public interface OnAgreeClickListener {
        void clickAgree();

        void clickUser();
    }

    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
    }

}
