/*
 * Lists CansaiQuanBean.UserTickets records in item_wallet rows, showing the remarks as the title,
 * the creation time, and the amount coloured by record type. ButterKnife binds the holder,
 * showData fills it, and a row tap hands the view, position and item to the base adapter's
 * listener when one is set.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.CansaiQuanBean;

public class MyOtherWalletAdatpter extends AFinalRecyclerViewAdapter<CansaiQuanBean.UserTickets> {

    public MyOtherWalletAdatpter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_wallet, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showData(final int position) {
            final CansaiQuanBean.UserTickets item = getItem(position);
            tv_time.setText(item.getCreatetime());
            // The order-number view exists in the row layout but is hidden for every record here.
            tvOrderNumber.setVisibility(View.GONE);
            // Every branch sets the same title and amount; only the amount's colour depends on
            // type. Types 2 and 3 use R.color.color_333, while type 1 and any other value, such as
            // 0 or 4, use the fixed #CD2B21 colour.
            if (item.getType() == 1) {
                tv_title.setText(item.getRemarks());
                tv_money.setText(item.getNum());
                // Color.parseColor accepts this #RRGGBB string and throws IllegalArgumentException
                // on a malformed one.
                tv_money.setTextColor(Color.parseColor("#CD2B21"));
            } else if (item.getType() == 2) {
                tv_title.setText(item.getRemarks());
                tv_money.setText(item.getNum());
                tv_money.setTextColor(m_Context.getResources().getColor(R.color.color_333));
            } else if (item.getType() == 3) {
                tv_title.setText(item.getRemarks());
                tv_money.setText(item.getNum());
                tv_money.setTextColor(m_Context.getResources().getColor(R.color.color_333));
            } else {
                tv_title.setText(item.getRemarks());
                tv_money.setText(item.getNum());
                tv_money.setTextColor(Color.parseColor("#CD2B21"));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });
        }
    }
}
