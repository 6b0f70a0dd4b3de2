/*
 * Dagger module that supplies the withdrawal-apply screen's View and Model to its presenter. The
 * View is the instance given to the constructor. The Model is whatever WithdrawalApplyModel Dagger
 * constructs, exposed only as the contract interface.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalApplyModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalApplyModule {
    private WithdrawalApplyContract.View view;

    /**
     * 构建WithdrawalApplyModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     */
    public WithdrawalApplyModule(WithdrawalApplyContract.View view) {
        this.view = view;
    }

    /**
     * With activity scope, a component that carries this scope caches the result and hands the
     * same View to every injection site.
     */
    @ActivityScope
    @Provides
    WithdrawalApplyContract.View provideWithdrawalApplyView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    WithdrawalApplyContract.Model provideWithdrawalApplyModel(WithdrawalApplyModel model) {
        return model;
    }
}
