/*
 * Carries the payment screen's View from the constructor to the component and binds PayModel as
 * the contract's Model. Both bindings are under ActivityScope, so a scoped component hands out one
 * of each.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.mvp.model.PayModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PayModule {
    /**
     * Held as given; null is only caught by the view factory.
     */
    private PayContract.View view;

    /**
     * 构建PayModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public PayModule(PayContract.View view) {
        // Stored without a check, so a null view goes unnoticed until a provider reads it.
        this.view = view;
    }

    /**
     * One instance for the activity scope.
     */
    @ActivityScope
    @Provides
    PayContract.View providePayView() {
        return this.view;
    }

    /**
     * Binds the contract to PayModel.
     */
    @ActivityScope
    @Provides
    PayContract.Model providePayModel(PayModel model) {
        // Returns its argument unchanged; how PayModel is built is left to the component.
        return model;
    }
}
