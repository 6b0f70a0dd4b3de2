/*
 * Lets a presenter hand a fetched WxUserInfoBean back to its view through a single callback; the
 * Model adds nothing.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.WxUserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalAccountContract {
    interface View extends IView {

        //获取微信用户信息
        void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean);

    }

    interface Model extends IModel {

    }
}
