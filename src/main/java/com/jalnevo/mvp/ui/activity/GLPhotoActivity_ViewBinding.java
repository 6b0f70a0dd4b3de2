/*
 * Binds GLPhotoActivity's photo view, toolbar and retake label from the layout, and routes taps on
 * the retake label to the activity's onClick. unbind reverses this once and throws if called
 * again.
 */
package com.jalnevo.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.GLPhotoView;

/**
 * Wires GLPhotoActivity's views and its retake click handler, and clears them again in unbind.
 */
public class GLPhotoActivity_ViewBinding implements Unbinder {
  private GLPhotoActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View tvRetakeView;

  @UiThread
  public GLPhotoActivity_ViewBinding(GLPhotoActivity target) {
    // Searches from the window's decor view, so this must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GLPhotoActivity_ViewBinding(final GLPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mGLPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'mGLPhotoView'", GLPhotoView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_retake, "field 'reTake' and method 'onClick'");
    target.reTake = Utils.castView(view, R.id.tv_retake, "field 'reTake'", TextView.class);
    tvRetakeView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap triggers onClick only once.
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
    GLPhotoActivity target = this.target;
    // Because the first unbind clears target, a second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGLPhotoView = null;
    target.mToolbar = null;
    target.reTake = null;

    // Removes the listener so the view no longer holds the anonymous class that refers to the
    // activity.
    tvRetakeView.setOnClickListener(null);
    tvRetakeView = null;
  }
}
