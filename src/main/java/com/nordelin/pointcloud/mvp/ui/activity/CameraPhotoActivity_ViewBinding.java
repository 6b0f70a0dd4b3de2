/*
 * Binds CameraPhotoActivity's toolbar, image pager and photo count text from its layout, and
 * clears them on unbind; no click handlers are wired.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.ImageViewPager;

/**
 * ButterKnife binding for CameraPhotoActivity: finds its bound views.
 */
public class CameraPhotoActivity_ViewBinding implements Unbinder {
  private CameraPhotoActivity target;

  @UiThread
  public CameraPhotoActivity_ViewBinding(CameraPhotoActivity target) {
    // Without a source view, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraPhotoActivity_ViewBinding(final CameraPhotoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view at view_pager must be an ImageViewPager; a plain ViewPager there fails the type
    // check and throws.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ImageViewPager.class);
    target.mPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'mPhotoNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraPhotoActivity target = this.target;
    // Throws on a second call; the local copy of target is what the following lines clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mPhotoNum = null;
  }
}
