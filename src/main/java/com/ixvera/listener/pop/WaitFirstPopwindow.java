/*
 * Full-screen, non-focusable popup that shows three numbered player slots, each with an avatar, a
 * name, a vote count and an optional identity label. The constructor inflates the layout and wires
 * the views once. Callers then fill each slot through setPerson1, setPerson2 and setPerson3. The
 * three setters follow the same rules and differ only in which slot's views and avatar resource
 * they touch. A tap on the root layout or on the close icon dismisses the popup.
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

public class WaitFirstPopwindow extends PopupWindow {

    /**
     * The public view fields are assigned in init and never reassigned, so callers may read or
     * restyle them directly after construction.
     */
    public LinearLayout llytPerson1;
    public LinearLayout llytPerson2;
    public LinearLayout llytPerson3;
    public ImageView ivAvatar1;
    public TextView tvVote1;
    public TextView tvName1;
    public TextView tvName2;
    public ImageView ivAvatar2;
    public TextView tvVote2;
    public ImageView ivAvatar3;
    public TextView tvVote3;
    public TextView tvName3;
    private Activity mContext;
    public ImageView ivCancel;
    public TextView tvShanZei1;
    public TextView tvShanZei2;
    public TextView tvShanZei3;

    public WaitFirstPopwindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        init();
    }

    private void init() {
        // The layout must contain every id looked up below, each with the view type of its field.
        View contentView = mContext.getLayoutInflater().inflate(R.layout.pop_shanzei, null);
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
        ivCancel = contentView.findViewById(R.id.iv_close);
        tvShanZei1 = contentView.findViewById(R.id.tv_shanzei1);
        tvShanZei2 = contentView.findViewById(R.id.tv_shanzei2);
        tvShanZei3 = contentView.findViewById(R.id.tv_shanzei3);
        RelativeLayout llytParent = contentView.findViewById(R.id.llyt_parent);
        // The root fills the whole window, so a tap anywhere that no child consumes reaches this
        // listener and closes the popup.
        llytParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //设置属性
        setFocusable(false);
        setContentView(contentView);
        setClippingEnabled(false);
        // MATCH_PARENT in both directions plus disabled clipping lets the transparent content
        // cover the screen, so the root's click area spans all of it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Fills slot 1. The avatar is fixed, the name depends on role and isMe, and the vote text is
     * bean.getVote() followed by the 票 suffix, e.g. a vote of 3 shows "3票". role must be non-null
     * because equals is called on it.
     */
    public void setPerson1(TouPiaoBean bean, boolean isMe, String role, String identity) {
        ivAvatar1.setImageResource(R.mipmap.icon_avatar_1);
        if (role.equals("gangjing")) {
            if (isMe) {
                tvName1.setText("杠精1号(本人)");
            } else {
                tvName1.setText("杠精1号");
            }
        } else {
            // Only a non-"gangjing" role with isMe true reveals the identity label; e.g. identity
            // "X" shows "我是X". Nothing here hides the label again, so a later call with isMe false
            // leaves an earlier label visible.
            if (isMe) {
                tvName1.setText("身份持有者1号");
                tvShanZei1.setText("我是" + identity);
                tvShanZei1.setVisibility(View.VISIBLE);
            } else {
                tvName1.setText("身份持有者1号");
            }
        }
        tvVote1.setText(bean.getVote() + "票");
    }

    /**
     * Same rules as setPerson1, applied to slot 2 and its own avatar resource.
     */
    public void setPerson2(TouPiaoBean bean, boolean isMe, String role, String identity) {
        ivAvatar2.setImageResource(R.mipmap.icon_avatar_2);
        if (role.equals("gangjing")) {
            if (isMe) {
                tvName2.setText("杠精2号(本人)");
            } else {
                tvName2.setText("杠精2号");
            }
        } else {
            if (isMe) {
                tvName2.setText("身份持有者2号");
                tvShanZei2.setText("我是" + identity);
                tvShanZei2.setVisibility(View.VISIBLE);
            } else {
                tvName2.setText("身份持有者2号");
            }
        }
        tvVote2.setText(bean.getVote() + "票");
    }

    /**
     * Same rules as setPerson1, applied to slot 3 and its own avatar resource.
     */
    public void setPerson3(TouPiaoBean bean, boolean isMe, String role, String identity) {
        ivAvatar3.setImageResource(R.mipmap.icon_avatar_3);
        if (role.equals("gangjing")) {
            if (isMe) {
                tvName3.setText("杠精3号(本人)");
            } else {
                tvName3.setText("杠精3号");
            }
        } else {
            if (isMe) {
                tvName3.setText("身份持有者3号");
                tvShanZei3.setText("我是" + identity);
                tvShanZei3.setVisibility(View.VISIBLE);
            } else {
                tvName3.setText("身份持有者3号");
            }
        }
        tvVote3.setText(bean.getVote() + "票");
    }
}
