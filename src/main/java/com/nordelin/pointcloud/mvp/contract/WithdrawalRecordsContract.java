/*
 * Lets a presenter deliver a list of WithdrawalRecordBean items to its view along with a boolean
 * loadMore flag; the Model adds nothing to IModel.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.WithdrawalRecordBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface WithdrawalRecordsContract {
    interface View extends IView {

        //获取提现记录
        void getWithdrawalRecordsRet(List<WithdrawalRecordBean> list, boolean loadMore);

    }

    interface Model extends IModel {

    }
}
