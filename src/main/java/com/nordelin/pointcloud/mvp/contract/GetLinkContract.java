/*
 * Payment results flow to the view: a balance, a paid slice, an order status with openId and
 * price, a unified-order bean and a created model; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.ManufactureUnifiedOrderBean;
import com.nordelin.pointcloud.retrofit.response.OrderStateBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.math.BigDecimal;

public interface GetLinkContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * BigDecimal keeps money exact, where doubles would turn 0.1 + 0.2 into
         * 0.30000000000000004.
         */
        void getUserBalanceRet(BigDecimal userBalance);
        void paySliceRet();
        void getOrderStatusRet(String openId, BigDecimal payPrice, OrderStateBean orderStateBean);
        void getUnifiedOrderRet(ManufactureUnifiedOrderBean manufactureUnifiedOrderBean);
        void createModelRet();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
