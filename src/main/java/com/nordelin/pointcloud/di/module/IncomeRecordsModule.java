/*
 * Dagger module for the IncomeRecords screen. It returns the view captured at construction and
 * binds the model contract to the IncomeRecordsModel that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;
import com.nordelin.pointcloud.mvp.model.IncomeRecordsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class IncomeRecordsModule {
    /**
     * Accepted without a null check. A null is rejected only when the matching view factory's
     * get() checks the returned value.
     */
    private IncomeRecordsContract.View view;

    /**
     * 构建IncomeRecordsModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public IncomeRecordsModule(IncomeRecordsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.View provideIncomeRecordsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    IncomeRecordsContract.Model provideIncomeRecordsModel(IncomeRecordsModel model) {
        // Dagger supplies the IncomeRecordsModel, and returning it unchanged lets consumers depend
        // only on IncomeRecordsContract.Model.
        return model;
    }
}
