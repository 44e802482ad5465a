/*
 * Binds price options to item_recharge chips. Each bind writes the amount followed by 元 and picks
 * the selected or plain colours from the option's select flag. A tap hands the position and the
 * option to the adapter's item listener.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.RechargeBean;

/**
 * 充值金额: one chip per price option, styled by the option's select flag.
 */
public class RechargeAdapter extends AFinalRecyclerViewAdapter<RechargeBean.PriceTypeBean> {

    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new RechargeHolder(m_Inflater.inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    protected class RechargeHolder extends BaseRecyclerViewHolder {

        private TextView tvMoney;

        public RechargeHolder(View view) {
            super(view);
            tvMoney = view.findViewById(R.id.tv_recharge_money);
        }

        @Override
        public void showData(final int position) {
            // The style comes only from isSelect at bind time, so a changed selection shows once
            // the row is bound again.
            final RechargeBean.PriceTypeBean item = getItem(position);
            tvMoney.setText(item.getMoney() + "元");
            if (item.isSelect()) {
                tvMoney.setTextColor(m_Context.getResources().getColor(R.color.white));
                tvMoney.setBackgroundResource(R.drawable.shape_15_03357c);
            } else {
                tvMoney.setTextColor(m_Context.getResources().getColor(R.color.color_333333));
                tvMoney.setBackgroundResource(R.drawable.shape_15_bfbfbf_05);
            }
            // A new listener on each bind captures this position and item; when no item listener
            // is set, taps do nothing.
            tvMoney.setOnClickListener(new View.OnClickListener() {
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
