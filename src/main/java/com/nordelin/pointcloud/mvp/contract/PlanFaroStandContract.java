/*
 * The view shows dialog and message text, dismisses a popup, hosts a FrameLayout list, takes an
 * adapter and removes a PlyMatrixBitmap with a show flag, plus life() for Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface PlanFaroStandContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showDialog(String msg);

        void changeMsg(String msg);

        void dissMissPop();

        void showFrameBitList(FrameLayout view);

        /**
         * Typed as the general RecyclerView.Adapter, so any adapter subclass fits.
         */
        void setAdapter(RecyclerView.Adapter adapter);

        void removePictureMatrix(PlyMatrixBitmap plyMatrixBitmap,boolean isShow);

        <T> LifecycleTransformer<T> life();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
