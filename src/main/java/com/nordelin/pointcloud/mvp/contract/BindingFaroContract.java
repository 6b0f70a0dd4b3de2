/*
 * Two View callbacks each receive a PhotographicEquipmentBean, one named for a get result and one
 * for a save result, so both results can be rendered through the same bean type; the Model is
 * empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.PhotographicEquipmentBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface BindingFaroContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void getMyPhotographicEquipmentRet(PhotographicEquipmentBean photographicEquipmentBean);

        void saveMyPhotographicEquipmentRet(PhotographicEquipmentBean photographicEquipmentBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
