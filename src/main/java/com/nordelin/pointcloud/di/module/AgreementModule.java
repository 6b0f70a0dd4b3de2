/*
 * Dagger module for the agreement screen that returns the View handed to its constructor and binds
 * the Model contract to the injected AgreementModel, each cached once per activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.nordelin.pointcloud.mvp.model.AgreementModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * ================================================
 * 用户协议
 * <p>
 * ================================================
 */

@dagger.Module
public class AgreementModule {
    /**
     * If this is null, the View factory's null check throws once the View is requested.
     */
    private AgreementContract.View view;

    /**
     * 构建 AgreementModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public AgreementModule(AgreementContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    AgreementContract.View provideAgreementView() {
        return view;
    }

    @ActivityScope
    @Provides
    AgreementContract.Model provideAgreementModel(AgreementModel model) {
        return model;
    }
}
