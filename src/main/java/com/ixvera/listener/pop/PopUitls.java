/*
 * Builds and shows a centered, full-screen confirm dialog from pop_layout with a message, a cancel
 * label and a sure label. getInstance keeps one static instance: the first call creates it with
 * the given Activity, and later calls return that same object until onDestroy clears the
 * reference. initPopWindow must run before showPopWindow or dismiss, because both use the
 * mPopupWindow it creates. Each initPopWindow call builds a fresh PopupWindow and replaces the
 * previous one. Both labels dismiss first and then notify OnSureClickListener if one is set.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.listener.R;

/**
 * Popupwindow 工具类
 */

public class PopUitls {

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private OnSureClickListener mOnSureClickListener;
    private static PopUitls mInstance;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.mOnSureClickListener = onSureClickListener;
    }

    public PopUitls(Activity context) {
        this.mContext = context;
    }

    /**
     * 单例
     */
    public static synchronized PopUitls getInstance(Activity context) {
        // While an instance exists, the context argument is ignored, so layouts keep inflating
        // from the first Activity until onDestroy resets mInstance.
        if (mInstance == null) {
            mInstance = new PopUitls(context);
        }
        return mInstance;
    }

    /**
     * 初始化
     */
    public void initPopWindow(String content) {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_layout, null);

        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvContent = contentView.findViewById(R.id.tv_pop_content);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);

        tvContent.setText(content);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed before the callback runs. If no listener is set, the tap
                // only closes the dialog.
                dismiss();
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onCancelClick();
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onSureClick();
                }
            }
        });

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Unlike the other popups in this package, this one is focusable, so it receives key
        // events such as back while shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void showPopWindow(Activity activity) {

        // The background and animation are applied on every show, before showAtLocation, so they
        // take effect for that display.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mPopupWindow.setAnimationStyle(R.style.pop_animation_center);

        mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }


    public void onDestroy() {
        // Only the static reference is cleared; the current mPopupWindow is not dismissed here.
        mInstance = null;
    }


    public interface OnSureClickListener {
        void onSureClick();

        void onCancelClick();
    }

}
