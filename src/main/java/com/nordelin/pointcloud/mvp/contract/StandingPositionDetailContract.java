/*
 * Declares what a presenter can show on its view: toasts, two file names, a hint dialog and its
 * dismissal, a CardAdapter, and a StandThetaResponse delivered through getAllStandData. The Model
 * side adds nothing to IModel.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface StandingPositionDetailContract {
    interface View extends IView {
        void showToast(String msg);

        void showFaroFileName(String name);

        void showThetaFileName(String name);

        void showDialog(String hint);

        void dismissDialog();

        void setAdapter(CardAdapter adapter);

        void getAllStandData(StandThetaResponse allStandData);

    }

    interface Model extends IModel {

    }
}
