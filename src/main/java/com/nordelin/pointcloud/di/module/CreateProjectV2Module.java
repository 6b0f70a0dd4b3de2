/*
 * Binds the second create-project screen for Dagger: the View given to the constructor is returned
 * unchanged, and the concrete CreateProjectV2Model is offered under the
 * CreateProjectV2Contract.Model interface.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;
import com.nordelin.pointcloud.mvp.model.CreateProjectV2Model;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CreateProjectV2Module {
    private CreateProjectV2Contract.View view;

    /**
     * 构建CreateProjectV2Module时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public CreateProjectV2Module(CreateProjectV2Contract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CreateProjectV2Contract.View provideCreateProjectV2View() {
        return this.view;
    }

    /**
     * Dagger builds the CreateProjectV2Model argument; this method adds no logic and only exposes
     * it as the contract type.
     */
    @ActivityScope
    @Provides
    CreateProjectV2Contract.Model provideCreateProjectV2Model(CreateProjectV2Model model) {
        return model;
    }
}
