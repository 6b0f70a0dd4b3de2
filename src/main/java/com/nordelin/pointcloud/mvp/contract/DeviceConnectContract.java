/*
 * Callbacks fill four lists in the view, scanned WifiBean entries and three lists of
 * FaroInfoListRespone.DataBean, and open or close a dialog; the three status lists share one
 * element type, so one item layout can render them all, and the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.greendao.entity.WifiBean;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface DeviceConnectContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        //扫描到的wifi列表
        void showWifiList(List<WifiBean> wifiBeanl);
        //连接错误列表
        void showErrorList(List<FaroInfoListRespone.DataBean> dataBeans);
        //运行列表
        void showRunningList(List<FaroInfoListRespone.DataBean> dataBeans);
        //历史列表
        void showHistoryList(List<FaroInfoListRespone.DataBean> dataBeans);

        void showDialog(String msg);

        void dismissDialog();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }

}
