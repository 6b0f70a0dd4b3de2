/*
 * Activity-scoped Dagger component built on AppComponent that combines AssignedOrdersModule with
 * ScanModule and injects three fragments: the unassigned, unfinished and finished order lists. Any
 * binding marked ActivityScope is shared only among fragments injected through the same component
 * instance. Building a separate component per fragment gives each fragment its own copy.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.AssignedOrdersModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersFinishedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnassignedFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AssignedOrdersUnfinishedFragment;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {AssignedOrdersModule.class,ScanModule.class})
public interface AssignedOrdersComponent {

    // Each inject overload fills only the fields declared on that exact fragment type.
    void inject(AssignedOrdersUnassignedFragment fragment);

    void inject(AssignedOrdersUnfinishedFragment fragment);

    void inject(AssignedOrdersFinishedFragment fragment);

    // Exposes the NordelinApi binding so callers holding this component can obtain it without
    // injection.
    NordelinApi nordelinApi();
}
