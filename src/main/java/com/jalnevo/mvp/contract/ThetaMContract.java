/*
 * Empty View and Model interfaces whose only role is to tie this screen into the framework's IView
 * and IModel lifecycle.
 */
package com.jalnevo.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Contract of the Theta camera screen (device and camera tabs); the tabs do their own work.
 */
public interface ThetaMContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
