/*
 * Renders feedback types as selectable chips over FeedBackTypeBean items, using the same
 * item_feedback_type row as the complaint list. Holders come from the overridden factory hook and
 * are filled by showData. showData styles each chip from its selection flag and reports taps, with
 * position and item, to the listener kept by the base adapter.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.bean.FeedBackTypeBean;

/**
 * 反馈类型
 */
public class FeedbackAdapter extends AFinalRecyclerViewAdapter<FeedBackTypeBean> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int i) {
        return new FeedbackHolder(m_Inflater.inflate(R.layout.item_feedback_type, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int i) {
        // showData is called through the base holder type, so no cast to FeedbackHolder is needed
        // here.
        holder.showData(i);
    }

    protected class FeedbackHolder extends BaseRecyclerViewHolder {

        private TextView tvType;

        public FeedbackHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_feedback_type);
        }

        @Override
        public void showData(final int position) {
            final FeedBackTypeBean item = getItem(position);
            // The empty-name check means an unnamed item keeps whatever text a recycled view
            // showed before.
            if (!StringUtils.isEmpty(item.getName())) {
                tvType.setText("" + item.getName());
            }
            if (!item.isSelect()) {
                tvType.setTextColor(m_Context.getResources().getColor(R.color.color_333333));
                tvType.setBackgroundResource(R.drawable.shape_15_bfbfbf_05);

            } else {
                tvType.setTextColor(m_Context.getResources().getColor(R.color.white));
                tvType.setBackgroundResource(R.drawable.shape_15_03357c);
            }
            // Each bind replaces the listener with one that captures this bind's position and
            // item. If the list changes without a rebind, a tap still reports the values captured
            // here.
            tvType.setOnClickListener(new View.OnClickListener() {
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
