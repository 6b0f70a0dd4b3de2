/*
 * Binds the activity's fields to the views of its layout and sends their taps to its onClick. The
 * constructor looks up each required view in the given root and assigns the matching field. It
 * attaches a debouncing click listener to the location text, OK, cancel and edit-member views, all
 * of which call the same onClick, which switches on the view id. unbind reverses this by nulling
 * the fields and detaching those listeners.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.RLoopRecyclerView;

public class CreateProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CreateProjectActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvLocationView;
  private View okButtonView;
  private View cancelButtonView;
  private View editMemberView;

  @UiThread
  public CreateProjectActivity_ViewBinding(CreateProjectActivity target) {
    // Uses the window's decor view as the root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectActivity_ViewBinding(final CreateProjectActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an error that names the field from this
    // description string.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.projectNameEdit = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'projectNameEdit'", EditText.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener drops a tap that arrives right after another, so a double tap on OK
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'mSwitch'", Switch.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyTv'", TextView.class);
    target.memberRecycler = Utils.findRequiredViewAsType(source, R.id.member_recycler, "field 'memberRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancleBtn' and method 'onClick'");
    target.cancleBtn = Utils.castView(view, R.id.cancel_button, "field 'cancleBtn'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loopRecycler = Utils.findRequiredViewAsType(source, R.id.loop_recycler, "field 'loopRecycler'", RLoopRecyclerView.class);
    target.createNameTv = Utils.findRequiredViewAsType(source, R.id.create_name, "field 'createNameTv'", TextView.class);
    // edit_member has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.edit_member, "method 'onClick'");
    editMemberView = view;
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
    CreateProjectActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.projectNameEdit = null;
    target.timeText = null;
    target.tvLocation = null;
    target.mSwitch = null;
    target.companyTv = null;
    target.memberRecycler = null;
    target.okBtn = null;
    target.cancleBtn = null;
    target.loopRecycler = null;
    target.createNameTv = null;

    // Removing the listeners lets the views stop referencing the activity through the bound
    // target.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    editMemberView.setOnClickListener(null);
    editMemberView = null;
  }
}
