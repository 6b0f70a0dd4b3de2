/*
 * Looks up the back button and the join text in the activity's window. It gives each a debouncing
 * click listener that calls AgreementActivity.onClick with the tapped view. Both views are kept so
 * unbind can detach the listeners; no fields of the activity are assigned.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of AgreementActivity: looks up its bound views and wires its clicks.
 */
public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View viewBtnBack;

  private View viewTvJoin;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the content
    // layout must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    viewTvJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvJoin.setOnClickListener(null);
    viewTvJoin = null;
  }
}
