/*
 * One callback gives the view income records with a reuse flag; the Model is empty.
 */
package com.nordelin.pointcloud.mvp.contract;

import com.nordelin.pointcloud.retrofit.response.IncomeRecBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.List;

public interface IncomeRecordsContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * The wildcard accepts a List of any IncomeRecBean subtype, which a plain
         * List<IncomeRecBean> parameter would reject.
         */
        void setIncomeRecords(List<? extends IncomeRecBean> recBeanList, boolean reuse);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
    }
}
