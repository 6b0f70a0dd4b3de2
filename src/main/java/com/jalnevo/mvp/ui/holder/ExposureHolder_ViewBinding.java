/*
 * Looks up the holder's three views in the item view and assigns them to its fields, failing with
 * the field's name if a view is missing or of the wrong type. unbind clears those fields and drops
 * the target, so a second call throws IllegalStateException.
 */
package com.jalnevo.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CheckView;

public class ExposureHolder_ViewBinding implements Unbinder {
    private ExposureHolder target;

    @UiThread
    public ExposureHolder_ViewBinding(ExposureHolder target, View source) {
        this.target = target;

        target.exposureNum = Utils.findRequiredViewAsType(source, R.id.exposure_num, "field 'exposureNum'", CheckView.class);
        // This id comes from the com.cjj R class, not from the app's own R.
        target.text = Utils.findRequiredViewAsType(source, com.cjj.R.id.text, "field 'text'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ExposureHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exposureNum = null;
        target.text = null;
        target.mLayout = null;
    }
}
