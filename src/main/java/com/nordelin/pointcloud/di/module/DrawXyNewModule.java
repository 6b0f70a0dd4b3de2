/*
 * Dagger module for the DrawXyNew screen. It hands out the view given at construction and binds
 * the model contract to the DrawXyNewModel instance that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;
import com.nordelin.pointcloud.mvp.model.DrawXyNewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DrawXyNewModule {
    /**
     * A null view is accepted here and is rejected only later, by the null check in the matching
     * view factory's get().
     */
    private DrawXyNewContract.View view;

    /**
     * 构建DrawXyNewModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public DrawXyNewModule(DrawXyNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DrawXyNewContract.View provideDrawXyNewView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    DrawXyNewContract.Model provideDrawXyNewModel(DrawXyNewModel model) {
        // Dagger supplies the DrawXyNewModel argument from the graph, and returning it unchanged
        // lets callers depend only on the contract interface.
        return model;
    }
}
