/*
 * Shows one item_withdrawal_record row per withdrawal record, with the amount, the creation time
 * and the status.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.WithDrawRecordBean;

/**
 * 提现记录: amount, time and the server's status text of each withdrawal.
 */
public class WithdrawalRecordAdatpter extends AFinalRecyclerViewAdapter<WithDrawRecordBean> {

    public WithdrawalRecordAdatpter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(m_Inflater.inflate(R.layout.item_withdrawal_record, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    protected class RecordHolder extends BaseRecyclerViewHolder {

        private TextView tvMoney;
        private TextView tvTime;
        private TextView tvStatus;

        public RecordHolder(View view) {
            super(view);
            // The views are looked up once per holder and reused on every bind.
            tvMoney = view.findViewById(R.id.tv_money);
            tvTime = view.findViewById(R.id.tv_time);
            tvStatus = view.findViewById(R.id.tv_status);
        }

        @Override
        public void showData(int position) {
            WithDrawRecordBean item = getItem(position);
            // The money text is put in front of 元 unchanged, so its number format comes from the
            // record.
            tvMoney.setText(item.getMoney() + "元");
            tvTime.setText(item.getCreatetime());
            // The status text is shown exactly as the record holds it, with no mapping to local
            // labels.
            tvStatus.setText(item.getStatus());
        }
    }
}
