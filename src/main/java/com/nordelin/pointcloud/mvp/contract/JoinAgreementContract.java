/*
 * The view receives a JoinAgreementBean, a list of RetainedParamBean, and a save notice; the Model
 * is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.JoinAgreementBean;
import com.nordelin.pointcloud.retrofit.response.RetainedParamBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface JoinAgreementContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getJoinAgreementRet(JoinAgreementBean joinAgreementBean);
        void getRetainedParamListRet(List<RetainedParamBean> retainedParamBeans);
        /**
         * Takes no arguments, so the call itself is the whole signal.
         */
        void saveJoinAgreementRet();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
