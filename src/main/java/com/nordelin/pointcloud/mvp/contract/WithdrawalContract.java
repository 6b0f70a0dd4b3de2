/*
 * Lets a presenter pass a WithdrawalStatisticBean to its view through one callback; the Model
 * interface adds nothing to IModel.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.WithdrawalStatisticBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface WithdrawalContract {
    interface View extends IView {

        //获取提现金额统计
        void getWithdrawalStatisticRet(WithdrawalStatisticBean withdrawalStatisticBean);
    }

    interface Model extends IModel {

    }
}
