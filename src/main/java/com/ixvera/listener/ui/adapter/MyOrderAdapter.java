/*
 * Shows orders, one item_my_order row per MyOrderBean, with order number, status label, remarks,
 * duration, paid price and creation time. ButterKnife binds the ViewHolder fields when the holder
 * is created. showData fills them for a position and sets a row-wide tap that hands the view,
 * position and item to the base adapter's listener when one is set.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.MyOrderBean;

public class MyOrderAdapter extends AFinalRecyclerViewAdapter<MyOrderBean> {


    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_order_no)
        TextView tvOrderNo;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.llyt_type)
        LinearLayout llytType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.llyt_time)
        LinearLayout llytTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.llyt_money)
        LinearLayout llytMoney;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void showData(int position) {
            final MyOrderBean item = getItem(position);
            tvOrderNo.setText(m_Context.getResources().getString(R.string.order_no) + item.getOrder_no());
            // Status codes: 10 unpaid, 20 cancelled, 30 completed; any other code clears the label.
            if (item.getOrder_status() == 10) {
                tvOrderState.setText("未支付");
            } else if (item.getOrder_status() == 20) {
                tvOrderState.setText("已取消");
            } else if (item.getOrder_status() == 30) {
                tvOrderState.setText("已完成");
            } else {
                // Clearing the label keeps a recycled row from showing the status of the order it
                // held before; for example, a code of 40 shows an empty label.
                tvOrderState.setText("");
            }
            tvType.setText(item.getRemarks());
            tvTime.setText(item.getLang_time());
            // Price, duration and remarks are set straight from the bean with no formatting.
            tvMoney.setText(item.getPay_price());
            tvOrderTime.setText(item.getCreatetime());
            // Sets the number text again with the fixed 订单编号: prefix; as the last setText on
            // tvOrderNo, this is the text the row shows.
            tvOrderNo.setText("订单编号:"+item.getOrder_no());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,position,item);
                    }
                }
            });
        }
    }
}
