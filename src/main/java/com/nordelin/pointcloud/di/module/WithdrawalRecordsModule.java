/*
 * Dagger module that gives the withdrawal-records presenter its contract View and Model. The View
 * is the constructor argument, and the Model is a Dagger-built WithdrawalRecordsModel exposed
 * through the contract interface.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalRecordsContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalRecordsModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalRecordsModule {
    /**
     * Set once in the constructor and returned by every call of the View provide method.
     */
    private WithdrawalRecordsContract.View view;

    /**
     * 构建WithdrawalRecordsModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     */
    public WithdrawalRecordsModule(WithdrawalRecordsContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalRecordsContract.View provideWithdrawalRecordsView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    WithdrawalRecordsContract.Model provideWithdrawalRecordsModel(WithdrawalRecordsModel model) {
        return model;
    }
}
