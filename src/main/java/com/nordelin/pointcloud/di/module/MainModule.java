/*
 * Carries the main screen's View from whoever constructs the module to the factories that read it,
 * and passes an injected MainModel back as the contract's Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MainContract;
import com.nordelin.pointcloud.mvp.model.MainModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * Supplies the main screen's View and binds MainModel as its Model, both in
 * activity scope.
 */
@dagger.Module
public class MainModule {
    /**
     * Set once in the constructor and never reassigned, so every provideMainView call returns the
     * same reference.
     */
    private MainContract.View view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public MainModule(MainContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MainContract.View provideMainView(){
        // Returns the view given to the constructor unchanged; a null view fails at injection
        // through the generated factory.
        return this.view;
    }


    /**
     * Returns its argument unchanged; how the MainModel is built is decided by the component's
     * provider for it.
     */
    @ActivityScope
    @Provides
    MainContract.Model provideMainModel(MainModel model){
        return model;
    }
}
