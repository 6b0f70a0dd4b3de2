/*
 * Activity-scoped Dagger component that depends on AppComponent, takes its bindings from
 * AgreementModule, and fills the injectable fields of AgreementActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.AgreementModule;
import com.nordelin.pointcloud.mvp.ui.activity.AgreementActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = AgreementModule.class)
public interface AgreementComponent {
    void inject(AgreementActivity activity);
}
