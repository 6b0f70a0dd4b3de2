/*
 * The view receives an AccessPoint, an IP with its SSID, a name or error text, a CardAdapter and a
 * position to move to, progress show and hide, and a file name, plus life() for lifecycle-bound
 * Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.CardAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jalnevo.model.AccessPoint;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface LocThetaContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showClints(AccessPoint mAperturePriority);

        void getThetaIp(String ip, String ssid);

        void getThetaName(String name);

        void getThetaError(String msg);

        void setAdapter(CardAdapter cardAdapter);

        void move(int position);

        void showProgress(String msg);

        void hideProgress();
        void setThetaFileName(String fileName);

        <T> LifecycleTransformer<T> life();
    }
    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
