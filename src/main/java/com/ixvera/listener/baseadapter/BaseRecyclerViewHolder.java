/*
 * Base view holder whose subclasses fill their item view for a given adapter position through
 * showData.
 */
package com.ixvera.listener.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void showData(int position);
}
