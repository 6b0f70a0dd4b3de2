/*
 * Carries a ProjectContract.View from the constructor to the component and binds ProjectModel as
 * the contract's Model, each under ActivityScope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.model.ProjectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the View and Model bindings of the project screen; the project activity and its album
 * fragment each build one with themselves as the view.
 */
@Module
public class ProjectModule {
    /**
     * Set once in the constructor and never reassigned.
     */
    private ProjectContract.View view;

    /**
     * 构建ProjectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ProjectModule(ProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ProjectContract.View provideProjectView() {
        // Returns the stored reference, which is null if the constructor was given null.
        return this.view;
    }

    @ActivityScope
    @Provides
    ProjectContract.Model provideProjectModel(ProjectModel model) {
        // Returns the injected ProjectModel unchanged.
        return model;
    }
}
