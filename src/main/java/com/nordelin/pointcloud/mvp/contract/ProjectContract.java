/*
 * The view shows dialogs and progress, takes an AtlasAdapter and a FloorPlanPicture list, toggles
 * bottom and album menus, refreshes, reports a deleted file or a ready File, gets intentPhoto and
 * showFileChooseDialog calls, and offers life() for Rx.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.ui.adapter.AtlasAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;
import java.util.List;

public interface ProjectContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showDialog(String msg);

        void setAdapter(AtlasAdapter adapter);

        void bottomShow(boolean isAll);

        void refresh();

        /**
         * Carries the file name with an isDelete flag, so one callback can report either outcome.
         */
        void deleteLocalSuccess(String fileName,boolean isDelete);

        void setList(List<FloorPlanPicture> pictureArrayList);

        <T> LifecycleTransformer<T> life();

        void intentPhoto();

        void getFlsSuccess(File file);

        void hideProgress();

        void showFileChooseDialog();

        void albumMenu(boolean isMerge);
        void showProgressDialog();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
