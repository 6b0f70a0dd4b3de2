/*
 * The view receives dialog and message text, upload and local-save completion, and calls that add,
 * list, query and remove picture bitmaps, with life() binding Rx streams to its lifecycle; the
 * Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.widget.FrameLayout;

import com.nordelin.pointcloud.greendao.entity.FloorPlanPicture;
import com.nordelin.pointcloud.greendao.entity.PictureMatrix;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface CompositePictureContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showDialog(String msg);

        void showLongMsg(String msg);

        void uploadSuccess();

        void changeMsg(String msg);

        <T> LifecycleTransformer<T> life();

        void addPictureMatrixBitmap(PictureMatrixBitmap bitmap);

        /**
         * A query rather than a command, returning whether the view already holds this
         * FloorPlanPicture.
         */
        boolean viewHas(FloorPlanPicture bitmap);

        /**
         * Overload of the same check for a list of PictureMatrix; Java picks which one runs at
         * compile time from the argument type.
         */
        boolean viewHas(List<PictureMatrix> pictureMatrixList);

        void removePictureMatrix(FloorPlanPicture bitmap, boolean show);

        void showAlbumPictureList(FrameLayout view);

        void saveLocalSuccess();

        void addMergePics(List<PictureMatrixBitmap> mergePicList);

        void initDrawPicView(List<PictureMatrixBitmap> pictureMatrixBitmapList);

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
