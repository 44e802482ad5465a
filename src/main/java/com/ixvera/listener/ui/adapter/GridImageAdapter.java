/*
 * Shows a grid of picked images, where each LocalMedia entry is either a real picture with a
 * delete control or an add tile. ButterKnife binds the ViewHolder's views in its constructor, and
 * showData then switches visibility and hooks up taps. The add tile and the delete area both
 * report to the same item listener from the base adapter, so the listener must tell them apart by
 * the clicked view.
 */
package com.ixvera.listener.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.listener.MyApplication;
import com.ixvera.listener.R;
import com.ixvera.listener.baseadapter.AFinalRecyclerViewAdapter;
import com.ixvera.listener.baseadapter.BaseRecyclerViewHolder;
import com.ixvera.listener.utils.GsonUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.shehuan.niv.NiceImageView;

public class GridImageAdapter extends AFinalRecyclerViewAdapter<LocalMedia> {

    public GridImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder onCreateCustomerViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(m_Inflater.inflate(R.layout.item_feedback_photo, viewGroup, false));
    }

    @Override
    protected void onBindCustomerViewHolder(BaseRecyclerViewHolder holder, int i) {
        holder.showData(i);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.iv_img)
        NiceImageView ivImg;
        @BindView(R.id.ll_del)
        LinearLayout llDel;
        @BindView(R.id.fl_item_root)
        FrameLayout flItemRoot;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the matching ViewBinding class;
            // it must run before showData touches them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void showData(final int position) {

            final LocalMedia item = getItem(position);
            // Serializes the whole item to JSON and logs it on every bind.
            Log.i("=============", GsonUtils.getInstance().toJson(item));
            // a bucket id of -1 marks the "add picture" placeholder
            if (item.getBucketId() != -1) {
                // For a real picture, show the image and the delete area and hide the add icon;
                // the else branch does the reverse. Because both branches set all three views, a
                // recycled holder never shows both states.
                ivImg.setVisibility(View.VISIBLE);
                ImageUtils.getPic(MyApplication.selectPhotoShow(m_Activity, item), ivImg, m_Context, R.mipmap.ic_add_img);
                llDel.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
            } else {
                llDel.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                ivAdd.setVisibility(View.VISIBLE);
            }

            // ivAdd and llDel send the same position and item, and only the view passed as v
            // differs, which is how the listener can tell add from delete.
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, item);
                    }
                }
            });

            llDel.setOnClickListener(new View.OnClickListener() {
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
