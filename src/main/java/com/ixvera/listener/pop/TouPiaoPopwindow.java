/*
 * Shows a full-screen, non-focusable voting popup from pop_toupiao with two candidate slots, a
 * description line, and confirm and close images. setPerson1 and setPerson2 label each slot and
 * attach a click handler. That handler stores the slot's RoomUser in mRoomUser and shows only that
 * slot's select mark, so the two slots act as a single choice. The confirm image checks mRoomUser.
 * If nothing is chosen, it shows a "请投票" toast and stops; otherwise it passes the chosen user to
 * OnButtonClickListener.mySubmit. Tapping llyt_parent or the close image dismisses the popup
 * without submitting.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.bean.JoinThreeBean;

/**
 * 描述：投票的弹框
 */

public class TouPiaoPopwindow extends PopupWindow {
    private Activity mContext;

    public LinearLayout llytPerson1, llytPerson2;

    public ImageView ivAvatar1, ivAvatar2, ivCancel, ivSure, ivSelect1, ivSelect2;

    public TextView tvName1, tvName2, tvDesc;

    OnButtonClickListener onButtonClickListener;

    /**
     * Holds the current selection, shared by both slot handlers and the confirm handler, and stays
     * null until a slot is tapped. Nothing here resets it on dismiss, so a reused popup keeps its
     * last choice.
     */
    public JoinThreeBean.RoomUser mRoomUser = null;


    public interface OnButtonClickListener {
        public void mySubmit(JoinThreeBean.RoomUser roomUser);
    }

    public TouPiaoPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_toupiao, null);
        llytPerson1 = contentView.findViewById(R.id.llyt_person1);
        llytPerson2 = contentView.findViewById(R.id.llyt_person2);
        ivAvatar1 = contentView.findViewById(R.id.iv_avatar1);
        ivSelect1 = contentView.findViewById(R.id.iv_select1);
        tvName1 = contentView.findViewById(R.id.tv_name1);
        tvName2 = contentView.findViewById(R.id.tv_name2);
        ivAvatar2 = contentView.findViewById(R.id.iv_avatar2);
        ivSelect2 = contentView.findViewById(R.id.iv_select2);
        // The close image is bound to the iv_close id.
        ivCancel = contentView.findViewById(R.id.iv_close);
        ivSure = contentView.findViewById(R.id.iv_sure);
        tvDesc = contentView.findViewById(R.id.tv_desc);
        RelativeLayout llytParent = contentView.findViewById(R.id.llyt_parent);
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ivSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm does nothing beyond the toast until a slot has been tapped.
                if (null == mRoomUser) {
                    ToastUtils.show(mContext, "请投票");
                    return;
                }
                // The submit listener must be set before a chosen user is confirmed. The popup
                // stays open after the callback unless the listener dismisses it.
                onButtonClickListener.mySubmit(mRoomUser);
            }
        });

        // The popup is not focusable, so back goes to the activity. Outside touches dismiss it
        // because a background drawable is set.
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * type must be non-null, since equals is called on it. "gangjing" gives 杠精 labels and any
     * other value gives 身份持有者 labels. index sets both the number and the avatar: 1 gives 1号 with
     * icon_avatar_1, 2 gives 2号 with icon_avatar_2, and any other value, such as 0 or 4, gives 3号
     * with icon_avatar_3.
     */
    public void setPerson1(JoinThreeBean.RoomUser roomUser, int index, String type) {
        if (type.equals("gangjing")) {
            if (index == 1) {
                tvName1.setText("杠精1号");
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_1);
            } else if (index == 2) {
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_2);
                tvName1.setText("杠精2号");
            } else {
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_3);
                tvName1.setText("杠精3号");
            }
        } else {
            if (index == 1) {
                tvName1.setText("身份持有者1号");
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_1);
            } else if (index == 2) {
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_2);
                tvName1.setText("身份持有者2号");
            } else {
                ivAvatar1.setImageResource(R.mipmap.icon_avatar_3);
                tvName1.setText("身份持有者3号");
            }
        }
        // The handler captures this call's roomUser. A later setPerson1 call replaces the handler,
        // so the slot selects whichever user was set last.
        llytPerson1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRoomUser = roomUser;
                // Showing this mark and hiding the other keeps exactly one visible mark after a
                // tap, matching mRoomUser.
                ivSelect1.setVisibility(View.VISIBLE);
                ivSelect2.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Slot 2 takes its label from tvName2 and its avatar from ivAvatar2, with the same type and
     * index rules. For example, type "other" with index 2 gives 身份持有者2号 and icon_avatar_2.
     */
    public void setPerson2(JoinThreeBean.RoomUser roomUser, int index, String type) {
        if (type.equals("gangjing")) {
            if (index == 1) {
                tvName2.setText("杠精1号");
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_1);
            } else if (index == 2) {
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_2);
                tvName2.setText("杠精2号");
            } else {
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_3);
                tvName2.setText("杠精3号");
            }
        } else {
            if (index == 1) {
                tvName2.setText("身份持有者1号");
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_1);
            } else if (index == 2) {
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_2);
                tvName2.setText("身份持有者2号");
            } else {
                ivAvatar2.setImageResource(R.mipmap.icon_avatar_3);
                tvName2.setText("身份持有者3号");
            }
        }
        llytPerson2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors slot 1: it selects this user, hides slot 1's mark and shows slot
                // 2's.
                mRoomUser = roomUser;
                ivSelect1.setVisibility(View.GONE);
                ivSelect2.setVisibility(View.VISIBLE);
            }
        });
    }


    public void setDescVisibility(boolean visible) {
        // INVISIBLE, rather than GONE, keeps tvDesc's space in the layout, so hiding it does not
        // shift the views around it.
        tvDesc.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


}
