/*
 * Binds the withdrawal account screen: the constructor's view is returned as
 * WithdrawalAccountContract.View, and an injected WithdrawalAccountModel is returned unchanged as
 * WithdrawalAccountContract.Model. The module keeps the view reference for its whole lifetime, and
 * both bindings are activity scoped.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WithdrawalAccountModule {
    private WithdrawalAccountContract.View view;

    /**
     * 需要传入WithdrawalAccountContract.View的实现类
     */
    public WithdrawalAccountModule(WithdrawalAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WithdrawalAccountContract.View provideWithdrawalAccountView() {
        return view;
    }


    @ActivityScope
    @Provides
    WithdrawalAccountContract.Model provideWithdrawalAccountModel(WithdrawalAccountModel model) {
        return model;
    }
}
