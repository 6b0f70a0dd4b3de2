/*
 * Callbacks deliver a list of SmbFileEntity items, dialog text, and either a finished download or
 * an error; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.mvp.model.entity.SmbFileEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface FaroControlContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void putFileList(List<SmbFileEntity> lists);
        void dilaogMsg(String msg);
        void downloadOk();
        void error();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
