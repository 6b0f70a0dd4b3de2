/*
 * Dagger component that injects OrderDetailUnassignedActivity from OrderDetailUnassignedModule,
 * ScanModule and AppComponent's exposed bindings.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.OrderDetailUnassignedModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailUnassignedActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {OrderDetailUnassignedModule.class,ScanModule.class})
public interface OrderDetailUnassignedComponent {
    void inject(OrderDetailUnassignedActivity activity);
    // Lets holders of the component fetch NordelinApi directly; the build fails if no installed
    // source binds it.
    NordelinApi nordelinApi();
}
