/*
 * Lists messages in rows from msg_item_layout, each with an avatar, title, subtitle, creation time
 * and an unread marker. MyHolder binds its views with ButterKnife. In showData it fills them from
 * the MessageBean at the given position and routes taps on the whole row to the base adapter's
 * item listener.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.MessageBean;
import com.bumptech.glide.Glide;

public class MyMsgAdapter extends AFinalRecyclerViewAdapter<MessageBean> {

    public MyMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(m_Inflater.inflate(R.layout.msg_item_layout, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    public class MyHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_system)
        ImageView ivSystem;
        @BindView(R.id.tv_system_title)
        TextView tvSystemTitle;
        @BindView(R.id.tv_system_content)
        TextView tvSystemContent;
        @BindView(R.id.tv_system_time)
        TextView tvSystemTime;
        @BindView(R.id.tv_system_num)
        TextView tvSystemNum;
        @BindView(R.id.ln_parent)
        LinearLayout lnParent;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showData(int position) {
            MessageBean item = getItem(position);
            // Glide loads the avatar into ivSystem and shows R.mipmap.ic_system_message if that
            // load fails.
            Glide.with(m_Context).load(item.getAvatar()).error(R.mipmap.ic_system_message).into(ivSystem);
            tvSystemTitle.setText(item.getTitle());


            tvSystemContent.setText(item.getSubtitle());
            tvSystemTime.setText(item.getCreatetime());
            // An is_read value of 0 shows the unread marker; any other value, such as 1, hides it.
            tvSystemNum.setVisibility(item.getIs_read() == 0 ? View.VISIBLE : View.GONE);
            lnParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the row layout lnParent as the clicked view, together with the
                    // position and item captured at bind time.
                    mOnItemClickListener.onItemClick(lnParent, position, item);
                }
            });
        }
    }
}
