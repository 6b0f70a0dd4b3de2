/*
 * Ties PoiSearchFragment's eight views to the layout: the result list, an empty-state layout, the
 * refresh layout, the search box with its delete icon, a cancel text and a Wi-Fi row. The
 * constructor fills the fragment's fields and unbind clears them. No click handlers are wired
 * here, so the fragment sets any it needs itself.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for the views of PoiSearchFragment; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class PoiSearchFragment_ViewBinding implements Unbinder {
  private PoiSearchFragment target;

  @UiThread
  public PoiSearchFragment_ViewBinding(final PoiSearchFragment target, View source) {
    this.target = target;

    // The id here is recyclerview, all lower case, unlike the recyclerView id that MergeFragment
    // and LocThetaFragment bind; the field name does not follow the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btnSearchDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'btnSearchDelete'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this assignment a second call throws, and the fragment must not use these fields again
    // until it is bound anew.
    this.target = null;

    target.mRecyclerView = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.btnSearchDelete = null;
    target.tvCancel = null;
    target.llWifi = null;
    target.tvWifi = null;
  }
}
