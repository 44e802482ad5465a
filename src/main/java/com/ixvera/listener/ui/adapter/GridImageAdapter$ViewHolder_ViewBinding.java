/*
 * Wires the view fields of GridImageAdapter.ViewHolder from its item view and clears them again,
 * in the form ButterKnife uses for @BindView fields.
 */
package com.ixvera.listener.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.listener.R;
import com.shehuan.niv.NiceImageView;

public class GridImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GridImageAdapter.ViewHolder target;

  public GridImageAdapter$ViewHolder_ViewBinding(GridImageAdapter.ViewHolder target, View source
  ) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or names a view of another type, so the
    // layout must contain all five ids.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", NiceImageView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
    target.flItemRoot = Utils.findRequiredViewAsType(source, R.id.fl_item_root, "field 'flItemRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GridImageAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDel = null;
    target.ivAdd = null;
    target.ivImg = null;
    target.llDel = null;
    target.flItemRoot = null;
  }
}
