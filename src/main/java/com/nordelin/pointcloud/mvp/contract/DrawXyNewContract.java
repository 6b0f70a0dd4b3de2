/*
 * The view takes a Bitmap, dialog text, two label strings and an int that selects a UI change, and
 * offers life() for lifecycle-bound Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.graphics.Bitmap;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DrawXyNewContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setDialogStr(String dialogStr);

        void setPxText(String pxt);

        void setWhText(String wht);

        void changeUi(int type);

        void setBitmap(Bitmap bitmap);
        <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
