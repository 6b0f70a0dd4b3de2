/*
 * Drives a dialog flow around Wi-Fi: the view shows a chooser of ScanResult entries, a success
 * with a name, a connect failure, and plain or progress dialogs; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.net.wifi.ScanResult;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface DownloadContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void dismissDialog();

        void flashWifiOk(String theta_name);

        void showChooseWifiDialog(List<ScanResult> wifiList);

        void connectErorr();

        void showDialog(String msg);
        void showProgressDialog(String msg, boolean isFileSize);
        void dismissProgressDialog();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
