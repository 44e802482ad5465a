/*
 * Lists balance log entries on item_wallet. It reuses MyOtherWalletAdatpter's row holder by
 * subclassing it and fills the extra order-number line.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.WalletBean;

/**
 * Rows of the balance log on item_wallet, the row MyOtherWalletAdatpter shows, here with the order
 * number.
 */
public class WalletAdatpter extends AFinalRecyclerViewAdapter<WalletBean.BalanceLog> {

    /**
     * Only the enclosing instance of the shared row holder, which binds item_wallet.
     */
    private final MyOtherWalletAdatpter mRowAdapter;

    public WalletAdatpter(Context context) {
        super(context);
        mRowAdapter = new MyOtherWalletAdatpter(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_wallet, parent, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.showData(position);
    }

    public class ViewHolder extends MyOtherWalletAdatpter.ViewHolder {

        public ViewHolder(View view) {
            // Qualified superclass constructor call: the parent holder is an inner class of
            // MyOtherWalletAdatpter, so it needs mRowAdapter as its outer instance.
            mRowAdapter.super(view);
        }

        @Override
        public void showData(int position) {
            // getItem resolves to this adapter's list, because methods of the parent holder's
            // outer class are not inherited; the text views come from the parent holder.
            WalletBean.BalanceLog item = getItem(position);
            tv_title.setText(item.getRemarks());
            tv_time.setText(item.getCreatetime());
            tv_money.setText(item.getMoney());
            tvOrderNumber.setText("订单号：" + item.getOrder_no());
        }
    }
}
