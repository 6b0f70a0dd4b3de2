/*
 * Callbacks report a Wi-Fi SSID with an int state, a code to refresh by or a loaded FaroEntity, a
 * file name, dialog and toast text, network good or bad, and a point cloud URL, with life()
 * binding Rx to the view; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LocFaroContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setWifiState(String ssid, int state);
        void refreshFaroDb(String faroCODE);
        void getFaroDb(FaroEntity faroEntity);
        void showFaroFileName(String fileName);
        void showDialog(String msg);
        void showToast(String msg);
        void dismissDialog();
        void networkIsOk();
        void networkIsBad();
        void setPointCloudUrl(String url);
        <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
