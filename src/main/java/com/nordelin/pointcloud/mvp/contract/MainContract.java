/*
 * The view gets a DefaultAdapter, a selected count as text, a portrait and name, a dialog,
 * batchGone, load-more states, equipment and update-info beans, and exposes life() for
 * lifecycle-bound Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.PhotographicEquipmentBean;
import com.nordelin.pointcloud.retrofit.response.UpdateInfoBean;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAdapter(DefaultAdapter adapter);

        void setSelectNums(String itemNum);

        void showMyInfo(String portrait, String name);

        void showDialog(String msg);

        void batchGone();

        /**
         * onLoadMoreComplete, onLoadMoreEnd and onLoadMoreError report how one load ended, while
         * setLoadMore turns further loading on or off.
         */
        void onLoadMoreComplete();

        void onLoadMoreEnd();

        void onLoadMoreError();

        void setLoadMore(boolean canLoad);

        <T> LifecycleTransformer<T> life();

        void getMyPhotographicEquipmentRet(PhotographicEquipmentBean photographicEquipmentBean);

        void getUpdateInfoRet(UpdateInfoBean updateInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
