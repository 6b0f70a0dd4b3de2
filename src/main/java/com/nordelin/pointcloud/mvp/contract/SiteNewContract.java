/*
 * Declares the calls a presenter can make on its view. These cover progress and dialog display,
 * adding, placing and deleting standing points, setting up the picture view from a list of
 * PictureMatrixBitmap, and reporting update success or failure. The Model side adds nothing to
 * IModel.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.widget.FrameLayout;

import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.mvp.model.entity.PictureMatrixBitmap;
import com.nordelin.pointcloud.retrofit.response.StandingPosition;
import com.nordelin.pointcloud.widget.DrawPicView;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;
import java.util.Vector;

public interface SiteNewContract {
    interface View extends IView {
        void showLoading(int progress);

        void hideImportProgress();

        void showDialog(String projectName);

        void showDeteleDialog(String url);

        void addPointView(StandingEntity entity);

        void initDrawPicView(final List<PictureMatrixBitmap> originalMatrixes, final boolean isMapFromFile, boolean isFirstOpen);

        void setPointViewsToPic(Vector<StandingPosition> standingPositions);

        void getLastAddNum(int lastAddNum);

        /**
         * Callers pass both an int position index and a long id.
         */
        void deleteStand(int index, long id);

        void addEoor();

        void cancelRefresh();

        void updateStandingPositionFail();

        void updateStandingPositionSuccess();

        void showAlbumPictureList(FrameLayout container);

        /**
         * The view reports back through the supplied listener rather than a return value.
         */
        void addStandingInPicView(DrawPicView.OnFileStandingAddedListener onFileStandingAddedListener);
        //绑定生命周期
        <T> LifecycleTransformer<T> life();
    }

    interface Model extends IModel {

    }
}
