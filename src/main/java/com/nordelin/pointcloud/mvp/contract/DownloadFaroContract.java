/*
 * The view gets a DownFaroAdapter, a total file size, two check-all booleans, progressDismiss and
 * fileRight, and offers life() for lifecycle-bound Rx; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.ui.adapter.DownFaroAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface DownloadFaroContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
       void setAdapter(DownFaroAdapter adapter);
       /**
        * As an int the total tops out at Integer.MAX_VALUE, 2147483647.
        */
       void allFilesSize(int fileSize);
       void progressDismiss();
       void checkUp(boolean allFileChecked);
       void checkDown(boolean allFileDeleChecked);
       void fileRight();
       <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
