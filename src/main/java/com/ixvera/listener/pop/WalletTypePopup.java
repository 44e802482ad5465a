/*
 * Bottom-sheet picker that lists the given strings in a SelectorView and reports the chosen index
 * through OnConfirmClickListener. Calls go in order: get or construct the object, set the
 * listener, call initPopWindow with the items, then showPopWindow. Both dismiss and showPopWindow
 * use the PopupWindow that initPopWindow creates. A shared instance is kept by getInstance until
 * onDestroy clears it. Each initPopWindow call inflates and binds a fresh layout and builds a new
 * PopupWindow.
 */
package com.ixvera.listener.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.listener.R;
import com.ixvera.listener.widget.SelectorView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class WalletTypePopup {
    /**
     * Shared instance; it keeps the Activity it was first created with.
     */
    private static WalletTypePopup mInstance;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.slv_layout)
    SelectorView selectorView;
    private PopupWindow mPopupWindow;
    private Activity mContext;
    private OnConfirmClickListener mOnConfirmClickListener;
    /**
     * Index reported on confirm; reset in initPopWindow and updated by the selector's move
     * callback.
     */
    private int mType = 0;

    public WalletTypePopup(Activity activity) {
        this.mContext = activity;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.mOnConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 获取单例
     */
    public static synchronized WalletTypePopup getInstance(Activity activity) {

        if (mInstance == null) {
            mInstance = new WalletTypePopup(activity);
        }
        return mInstance;
    }

    public void initPopWindow(String[] str) {
        //添加布局文件
        View mMenuView = mContext.getLayoutInflater().inflate(R.layout.pop_wallet_type, null);
        // Binding fills tvCancel, tvConfirm and selectorView from the new layout, and must run
        // before the listeners below are attached.
        ButterKnife.bind(this, mMenuView);
        //取消按钮
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认按钮
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm neither reports nor dismisses; only cancel closes
                // the popup then.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirmClick(mType);
                    dismiss();
                }
            }
        });

        List<String> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        selectorView.setTextSize(16);
        // mType restarts at 0 with the picker and is only changed by a move callback, so
        // confirming without scrolling reports 0.
        selectorView.setSeletion(0);
        mType = 0;
        selectorView.setTextcolor_selection(mContext.getResources().getColor(R.color.color_333333));
        selectorView.setTextcolor_unchecked(mContext.getResources().getColor(R.color.color_999999));
        selectorView.setGradual_color(mContext.getResources().getColor(R.color.color_EEEEEE));
        selectorView.setItems(list);
        selectorView.setOnMoveViewListener(new SelectorView.OnMoveViewListener() {

            @Override
            public void onSelected(int selectedID, String data) {
                // The callback's ID is shifted down by one, e.g. a selectedID of 3 gives type 2.
                mType = selectedID - 1;
                Log.i("eeeeeeee", mType + "---------");
            }
        });

        mPopupWindow = new PopupWindow(mMenuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOutsideTouchable(true);
        // Restores the host window's alpha to fully opaque whenever the popup closes, whichever
        // path closed it.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mContext.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1f;//后台透明度
                window.setAttributes(layoutParams);
            }
        });
    }

    /**
     * Finds NumberPicker's private divider field by name through reflection and replaces its
     * drawable with a solid color. Failures while setting it are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_EEEEEE)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 在底部显示Window
     *
     * @param parent
     */
    public void showPopWindow(View parent) {
        // Requires initPopWindow to have run first; the popup appears at the bottom of parent's
        // window with the BottomDialog animation.
        mPopupWindow.setAnimationStyle(R.style.BottomDialog);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /***
     * Dismiss pop window.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Clears only the shared reference; the PopupWindow itself is not dismissed here.
     */
    public void onDestroy() {
        mInstance = null;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(int type);
    }
}
