/*
 * Binds the create-project screen for Dagger: the View handed to the constructor is returned
 * as-is, and the concrete CreateProjectModel is exposed under the CreateProjectContract.Model
 * interface.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;
import com.nordelin.pointcloud.mvp.model.CreateProjectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CreateProjectModule {
    private CreateProjectContract.View view;

    /**
     * 构建CreateProjectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CreateProjectModule(CreateProjectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateProjectContract.View provideCreateProjectView() {
        return this.view;
    }

    /**
     * Dagger builds the parameter; this method only narrows it to the contract type.
     */
    @ActivityScope
    @Provides
    CreateProjectContract.Model provideCreateProjectModel(CreateProjectModel model) {
        return model;
    }
}
