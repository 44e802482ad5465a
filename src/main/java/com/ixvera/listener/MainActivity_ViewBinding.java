/*
 * Assigns MainActivity's five @BindView fields from views looked up by id in a source view, and
 * sets them back to null on unbind.
 */
package com.ixvera.listener;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // field name in quotes goes into the message.
    target.rbMyToSay = Utils.findRequiredViewAsType(source, R.id.rb_my_to_say, "field 'rbMyToSay'", RadioButton.class);
    target.rbMyListener = Utils.findRequiredViewAsType(source, R.id.rb_my_listener, "field 'rbMyListener'", RadioButton.class);
    target.rbUserCenter = Utils.findRequiredViewAsType(source, R.id.rb_user_center, "field 'rbUserCenter'", RadioButton.class);
    target.rgBottomMenu = Utils.findRequiredViewAsType(source, R.id.rg_bottom_menu, "field 'rgBottomMenu'", RadioGroup.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once; it clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMyToSay = null;
    target.rbMyListener = null;
    target.rbUserCenter = null;
    target.rgBottomMenu = null;
    target.mViewpager = null;
  }
}
