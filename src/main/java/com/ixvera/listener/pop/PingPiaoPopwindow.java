/*
 * Shows a full-screen, non-focusable vote tally from pop_pingpiao with three fixed slots, each
 * holding an avatar, a name and a vote count. The constructor binds every view. Both llyt_parent
 * and the iv_close image dismiss the popup, and there are no listener callbacks. Callers fill the
 * slots one at a time with setPerson1, setPerson2 and setPerson3. Each of these sets the slot's
 * fixed avatar, picks a label from type and isMe, and shows the bean's vote followed by 票. A slot
 * that is never filled keeps whatever the layout defines.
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

import com.ixvera.listener.R;
import com.ixvera.listener.bean.TouPiaoBean;

/**
 * 描述：票数统计
 */

public class PingPiaoPopwindow extends PopupWindow {
    private Activity mContext;

    /**
     * The three slot containers are bound and exposed as public fields, but nothing in this class
     * changes them.
     */
    public LinearLayout llytPerson1, llytPerson2, llytPerson3;

    public ImageView ivAvatar1, ivAvatar2, ivAvatar3, ivCancel;

    public TextView tvVote1, tvVote2, tvVote3, tvName1, tvName2, tvName3;

    public PingPiaoPopwindow(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_pingpiao, null);
        llytPerson1 = contentView.findViewById(R.id.llyt_person1);
        llytPerson2 = contentView.findViewById(R.id.llyt_person2);
        llytPerson3 = contentView.findViewById(R.id.llyt_person3);
        ivAvatar1 = contentView.findViewById(R.id.iv_avatar1);
        tvVote1 = contentView.findViewById(R.id.tv_vote1);
        tvName1 = contentView.findViewById(R.id.tv_name1);
        tvName2 = contentView.findViewById(R.id.tv_name2);
        ivAvatar2 = contentView.findViewById(R.id.iv_avatar2);
        tvVote2 = contentView.findViewById(R.id.tv_vote2);
        ivAvatar3 = contentView.findViewById(R.id.iv_avatar3);
        tvVote3 = contentView.findViewById(R.id.tv_vote3);
        tvName3 = contentView.findViewById(R.id.tv_name3);
        // ivCancel is bound to the iv_close id.
        ivCancel = contentView.findViewById(R.id.iv_close);
        // The root is looked up as a RelativeLayout despite its llyt prefix. The assignment throws
        // ClassCastException if the layout's view with this id is of another type.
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

        // The popup is not focusable, so the back key reaches the activity. Outside touches still
        // dismiss it, because a background drawable is set below.
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Fills slot 1. type must be non-null, since equals is called on it. "gangjing" selects the 杠精
     * label and any other value the 身份持有者 label. With isMe, the 杠精 label gets 本人 in brackets,
     * the other label gets index, e.g. index "2" shows 身份持有者1号(2).
     */
    public void setPerson1(TouPiaoBean touPiaoBean, boolean isMe, String type, String index) {
        // The avatar depends only on the slot: slot 1 always gets icon_avatar_1, whatever the bean
        // holds.
        ivAvatar1.setImageResource(R.mipmap.icon_avatar_1);
        if (type.equals("gangjing")) {
            if (isMe) {
                tvName1.setText("杠精1号(" + "本人" + ")");
            } else {
                tvName1.setText("杠精1号");
            }
        } else {
            if (isMe) {
                tvName1.setText("身份持有者1号(" + index + ")");
            } else {
                tvName1.setText("身份持有者1号");
            }
        }

        // The vote is concatenated with 票. For example, a vote of 3 shows "3票".
        tvVote1.setText(touPiaoBean.getVote() + "票");
    }


    /**
     * Slot 2 follows the same rules with icon_avatar_2 and type, which must be non-null.
     * "gangjing" gives 杠精2号, or 杠精2号(本人) when isMe. Any other type gives 身份持有者2号, with index in
     * brackets when isMe; for example, index "1" shows 身份持有者2号(1).
     */
    public void setPerson2(TouPiaoBean touPiaoBean, boolean isMe, String type, String index) {
        ivAvatar2.setImageResource(R.mipmap.icon_avatar_2);
        if (type.equals("gangjing")) {
            if (isMe) {
                tvName2.setText("杠精2号(" + "本人" + ")");
            } else {
                tvName2.setText("杠精2号");
            }
        } else {
            if (isMe) {
                tvName2.setText("身份持有者2号(" + index + ")");
            } else {
                tvName2.setText("身份持有者2号");
            }
        }
        tvVote2.setText(touPiaoBean.getVote() + "票");
    }

    /**
     * Slot 3 uses icon_avatar_3 and the labels 杠精3号 or 身份持有者3号, with the same isMe and index
     * rules. Its vote count is shown as "N票".
     */
    public void setPerson3(TouPiaoBean touPiaoBean, boolean isMe, String type, String index) {
        ivAvatar3.setImageResource(R.mipmap.icon_avatar_3);
        if (type.equals("gangjing")) {
            if (isMe) {
                tvName3.setText("杠精3号(" + "本人" + ")");
            } else {
                tvName3.setText("杠精3号");
            }
        } else {
            if (isMe) {
                tvName3.setText("身份持有者3号(" + index + ")");
            } else {
                tvName3.setText("身份持有者3号");
            }
        }
        tvVote3.setText(touPiaoBean.getVote() + "票");
    }


}
