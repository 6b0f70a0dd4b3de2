/*
 * Binds the PlanFaroStand contract for activity scope: the constructor's view is returned as the
 * View, and an injected PlanFaroStandModel is returned as the Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;
import com.nordelin.pointcloud.mvp.model.PlanFaroStandModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PlanFaroStandModule {
    /**
     * Stored as given; a null here makes the view factory's get() throw.
     */
    private PlanFaroStandContract.View view;

    /**
     * 构建PlanFaroStandModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PlanFaroStandModule(PlanFaroStandContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PlanFaroStandContract.View providePlanFaroStandView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PlanFaroStandContract.Model providePlanFaroStandModel(PlanFaroStandModel model) {
        return model;
    }
}
