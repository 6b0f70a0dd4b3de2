/*
 * The view adds single CustomBitmap items or seeds a whole list, removes a FloorPlanPicture, hosts
 * an album list in a FrameLayout and shows dialog, merge and upload-error messages; the Model is
 * empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.widget.FrameLayout;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.mvp.model.entity.CustomBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface DragContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showDialog(String msg);

        void isMerge(String msg);

        void showAlbumPictureList(FrameLayout view);

        void addPictureMatrixBitmap(CustomBitmap bitmap);

        void removePictureMatrix(FloorPlanPicture bitmap);

        void initDrawPicView(List<CustomBitmap> bitmaps);

        void uploadError();

        void changeMsg(String msg);

        <T> LifecycleTransformer<T> life();

        /**
         * Unlike the void callbacks, this returns the view's FloorPlanPicture list so the caller
         * can read state back from the UI.
         */
        List<FloorPlanPicture> getBitmaps();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
