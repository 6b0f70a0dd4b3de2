/*
 * Pairs an empty View and Model interface, adding nothing to IView and IModel.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WebViewContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
