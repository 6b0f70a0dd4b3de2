/*
 * One component type injects both IncomesActivity and IncomesSubFragment, so ActivityScope
 * bindings from IncomesModule or ScanModule are shared between them whenever the same component
 * instance injects both.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.IncomesModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.IncomesActivity;
import com.nordelin.pointcloud.mvp.ui.fragment.IncomesSubFragment;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {IncomesModule.class,ScanModule.class})
public interface IncomesComponent {
    void inject(IncomesActivity activity);
    void inject(IncomesSubFragment fragment);
    // Lets holders of the component pull NordelinApi directly.
    NordelinApi nordelinApi();
}
