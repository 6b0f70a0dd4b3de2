/*
 * Dagger module for the Incomes screen. It returns the view passed to its constructor and maps the
 * model contract to the IncomesModel that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.model.IncomesModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class IncomesModule {
    /**
     * Not null-checked here. A null view is caught only by the view factory's get().
     */
    private IncomesContract.View view;

    /**
     * 构建IncomesModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public IncomesModule(IncomesContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    IncomesContract.View provideIncomesView() {
        return this.view;
    }

    /**
     * Binds IncomesContract.Model to IncomesModel.
     */
    @ActivityScope
    @Provides
    IncomesContract.Model provideIncomesModel(IncomesModel model) {
        // Returns the Dagger-supplied IncomesModel unchanged.
        return model;
    }
}
