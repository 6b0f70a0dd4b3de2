/*
 * Dagger module that supplies the withdrawal screen's contract View and Model. The View is the
 * object given to the constructor, and the Model is the WithdrawalModel Dagger injects.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalModule {
    private WithdrawalContract.View view;

    /**
     * 构建WithdrawalModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     */
    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalContract.View provideWithdrawalView() {
        return this.view;
    }

    /**
     * Binds the concrete WithdrawalModel to the contract type so the presenter depends only on the
     * interface.
     */
    @ActivityScope
    @Provides
    WithdrawalContract.Model provideWithdrawalModel(WithdrawalModel model) {
        return model;
    }
}
