/*
 * Tells the view about a DownCameraAdapter, a total file size, check-all states through checkUp
 * and checkDown, dismissal and fileRight, with life() for lifecycle-bound Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.DownCameraAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DownloadCameraContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
       void setAdapter(DownCameraAdapter adapter);
       /**
        * The size is an int, so a total above Integer.MAX_VALUE cannot be passed without overflow.
        */
       void allFilesSize(int fileSize);
       void dismiss();
       void checkUp(boolean allFileChecked);
       void checkDown(boolean allFileDeleChecked);

       void fileRight();
       <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
