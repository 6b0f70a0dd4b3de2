/*
 * The view receives location text, a DefaultAdapter and a LoopAdapter, showLoop and dissmissLoop
 * calls, and edit notices, and exposes life() so Rx streams can be bound to its lifecycle; the
 * Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.LoopAdapter;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface CreateProjectContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void editData();

        void setLocationDesc(String title);

        void setAdapter(DefaultAdapter adapter);

        void showLoop();

        void dissmissLoop();

        void editSuccess();

        void setLoopAdapter(LoopAdapter loopAdapter);

        <T> LifecycleTransformer<T> life();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
