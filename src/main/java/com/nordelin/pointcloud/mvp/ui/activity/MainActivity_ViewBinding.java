/*
 * The constructor looks up each view by id and stores it into MainActivity's fields. Clickable
 * views get a DebouncingOnClickListener that forwards to the single target.onClick, so that method
 * must tell clicks apart by view id. The clickable views are also kept in private fields so unbind
 * can detach their listeners later. unbind nulls the activity fields and then clears those
 * listeners. It works only once, because target is set to null first.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nordelin.pointcloud.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * ButterKnife binding for MainActivity: finds its bound views and routes their clicks.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;
  /**
   * Clickable views kept here only so unbind can remove their listeners. iv_more and seetting_img
   * have no matching field on the activity, so these are their only references in the binding.
   */
  private View ivMoreView;
  private View tvAllProjectView;
  private View seettingImgView;
  private View searchImgView;
  private View tvDeviceView;
  private View searchTextView;
  private View addFabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole view
    // tree of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the raw view is found first, then cast to the field type,
    // stored, and given a listener.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // findRequiredView throws when add_fab is absent. The description string names the field and
    // the method in that error message.
    view = Utils.findRequiredView(source, R.id.add_fab, "field 'addFab' and method 'onClick'");
    target.addFab = Utils.castView(view, R.id.add_fab, "field 'addFab'", FloatingActionButton.class);
    addFabView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTextClear = Utils.findRequiredViewAsType(source, R.id.tv_text_clear, "field 'tvTextClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.search_text, "field 'tvSearch'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_project, "field 'tvAllProject' and method 'onClick'");
    target.tvAllProject = Utils.castView(view, R.id.tv_all_project, "field 'tvAllProject'", TextView.class);
    tvAllProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device, "field 'tvDevice' and method 'onClick'");
    target.tvDevice = Utils.castView(view, R.id.tv_device, "field 'tvDevice'", TextView.class);
    tvDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_more is bound for its click only; the activity has no field for it, so no cast is done.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seetting_img, "method 'onClick'");
    seettingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters: target is detached first so a repeated call throws, then the fields are
   * cleared, then the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.addFab = null;
    target.etSearch = null;
    target.tvTextClear = null;
    target.tvSearch = null;
    target.searchImg = null;
    target.userNameText = null;
    target.tvAllProject = null;
    target.tvDevice = null;

    // Each anonymous listener captures target, so a view that outlived the activity would
    // otherwise keep the activity reachable through its listener.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvAllProjectView.setOnClickListener(null);
    tvAllProjectView = null;
    seettingImgView.setOnClickListener(null);
    seettingImgView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    tvDeviceView.setOnClickListener(null);
    tvDeviceView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    addFabView.setOnClickListener(null);
    addFabView = null;
  }
}
