/*
 * Dagger module for the JoinAgreement screen. It hands out the view given at construction and
 * binds the model contract to the JoinAgreementModel that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;
import com.nordelin.pointcloud.mvp.model.JoinAgreementModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class JoinAgreementModule {
    /**
     * Held as given, null included. A null view is rejected only by the null check in the view
     * factory's get().
     */
    private JoinAgreementContract.View view;

    /**
     * 构建JoinAgreementModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public JoinAgreementModule(JoinAgreementContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.View provideJoinAgreementView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    JoinAgreementContract.Model provideJoinAgreementModel(JoinAgreementModel model) {
        // Dagger provides the JoinAgreementModel, and returning it unchanged exposes it only as
        // JoinAgreementContract.Model.
        return model;
    }
}
