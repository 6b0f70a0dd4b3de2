/*
 * Callbacks cover camera Wi-Fi loss, connect errors, a ScanResult chooser and its success, a code
 * with an int state, plain and progress dialogs, a StandThetaResponse with stand data, a changed
 * location id and a network flag, plus life() for Rx.
 */
package com.nordelin.pointcloud.mvp.contract;

import android.net.wifi.ScanResult;

import com.nordelin.pointcloud.retrofit.response.StandThetaResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public interface LocationControlContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void showCameraWifiDisconnected();
        void connectErorr(String msg);
        void showChooseWifiDialog(List<ScanResult> wifiList);
        void flashWifiOk(String ssid);
        void dismissDialog();


        void setWifiState(String Code, int state);
        void showDialog(String msg);
        void showProgressDialog(String msg,boolean isFileSize);
        void dismissProgressDialog();
        void getAllStandData(StandThetaResponse standThetaResponse);

        /**
         * Gets the new location id as a String once a change has succeeded.
         */
        void changeIdOk(String locationId);

        void netWork(boolean add);

        <T> LifecycleTransformer<T> life();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
