/*
 * Dagger component carrying ActivityScope that needs an AppComponent at build time and injects
 * JoinAgreementActivity with the bindings of its two modules.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.JoinAgreementModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.JoinAgreementActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * JoinAgreementActivity uses ScanModule only for its NordelinApi binding here.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {JoinAgreementModule.class,ScanModule.class})
public interface JoinAgreementComponent {
    void inject(JoinAgreementActivity activity);
    // Provision method; callers holding the component get NordelinApi without going through field
    // injection.
    NordelinApi nordelinApi();
}
