/*
 * The view takes a CameraAdapter, can be told to show its views or that data changed, and offers
 * life() so Rx streams end with its lifecycle; the Model adds nothing.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.CameraAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface CameraContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAdapter(CameraAdapter adapter);
        void setViewVisible();
        void dataChange();
        <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
