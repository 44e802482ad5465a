/*
 * Shows complaint types as selectable chips in a RecyclerView, one TextView per item inflated from
 * item_feedback_type. The base adapter creates and binds holders through the two overridden hooks.
 * Each ComplaintHolder reads its item, styles it by the item's selection flag and forwards taps to
 * the listener held by the base class. Selection is not changed here: whoever handles the tap must
 * update the flags and refresh the list before the styling changes.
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
import com.ixvera.listener.bean.ComplaintTypeBean;

/**
 * 投诉类型
 */
public class ComplaintTypeAdapter extends AFinalRecyclerViewAdapter<ComplaintTypeBean> {

    public ComplaintTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int i) {
        return new ComplaintHolder(m_Inflater.inflate(R.layout.item_feedback_type, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int i) {
        // The cast holds because onCreateCustomerViewHolder only ever returns a ComplaintHolder.
        ComplaintHolder recycleHolder = (ComplaintHolder) holder;
        recycleHolder.showData(i);
    }

    protected class ComplaintHolder extends BaseRecyclerViewHolder {

        private TextView tvType;

        public ComplaintHolder(View view) {
            super(view);
            tvType = view.findViewById(R.id.tv_feedback_type);
        }

        @Override
        public void showData(final int position) {
            final ComplaintTypeBean item = getItem(position);
            // When the name is empty, setText is skipped, so a recycled view keeps the label it
            // showed before.
            if (!StringUtils.isEmpty(item.getName())) {
                tvType.setText("" + item.getName());
            }
            // Unselected items get dark text on shape_15_bfbfbf_05 and selected ones get white
            // text on shape_15_03357c. Both branches set the colour and the background, so a
            // recycled view never keeps the other state's look.
            if (!item.isSelect()) {
                tvType.setTextColor(m_Context.getResources().getColor(R.color.color_333333));
                tvType.setBackgroundResource(R.drawable.shape_15_bfbfbf_05);

            } else {
                tvType.setTextColor(m_Context.getResources().getColor(R.color.white));
                tvType.setBackgroundResource(R.drawable.shape_15_03357c);
            }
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
