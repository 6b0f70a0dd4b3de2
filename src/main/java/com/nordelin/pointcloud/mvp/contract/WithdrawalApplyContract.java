/*
 * Gives a presenter three result callbacks on its view: one carries a WxUserInfoBean, and two have
 * no payload and only signal completion. The Model adds nothing.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.WxUserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalApplyContract {
    interface View extends IView {

        //获取微信用户信息
        void getWxUserInfoRet(WxUserInfoBean wxUserInfoBean);

        //上传银行卡信息
        void commitWithdrawalBankRet();

        //上传微信号信息
        void commitWithdrawalWxRet();
    }

    interface Model extends IModel {

    }
}
