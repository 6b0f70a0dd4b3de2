/*
 * Gives the view one callback that receives a list of ShootingOrderBean items together with a
 * boolean flag, and leaves the Model empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.ShootingOrderBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface AssignedOrdersContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setShootingOrders(List<ShootingOrderBean> details, boolean resue);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
