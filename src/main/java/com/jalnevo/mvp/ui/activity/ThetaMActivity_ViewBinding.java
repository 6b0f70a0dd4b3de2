/*
 * Links ThetaMActivity's five annotated view fields to views under a root, and wires the delete
 * and select-all views to clicks; unbind reverses both. The two views share clicks, which tells
 * them apart by view id. The one-argument constructor takes the activity's window decor view as
 * the root.
 */
package com.jalnevo.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CustomViewPager;

public class ThetaMActivity_ViewBinding implements Unbinder {
  private ThetaMActivity target;

  private View deleteImgView;

  private View allChooseImgView;

  @UiThread
  public ThetaMActivity_ViewBinding(ThetaMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThetaMActivity_ViewBinding(final ThetaMActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is absent or the view is not the declared type,
    // e.g. view_pager must be a CustomViewPager.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.fabutton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fabutton'", FloatingActionButton.class);
    target.boomLayout = Utils.findRequiredViewAsType(source, R.id.boom_layout, "field 'boomLayout'", FrameLayout.class);
    target.fileNumText = Utils.findRequiredViewAsType(source, R.id.file_size_text, "field 'fileNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_img, "method 'clicks'");
    deleteImgView = view;
    // Debounced, so a quick repeat tap is dropped before it reaches clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_choose_img, "method 'clicks'");
    allChooseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThetaMActivity target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fabutton = null;
    target.boomLayout = null;
    target.fileNumText = null;

    // Both click listeners are removed so these views stop calling into the activity after
    // unbinding.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
    allChooseImgView.setOnClickListener(null);
    allChooseImgView = null;
  }
}
