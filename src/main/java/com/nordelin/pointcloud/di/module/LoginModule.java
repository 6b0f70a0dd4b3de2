/*
 * Carries the login screen's View from whoever constructs the module to the factories that read
 * it, and passes an injected LoginModel back as the contract's Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LoginContract;
import com.nordelin.pointcloud.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * Supplies the sign-in screen's View and binds LoginModel as its Model, both in
 * activity scope.
 */
@dagger.Module
public class LoginModule {
    /**
     * Set once in the constructor and never reassigned, so every provideLoginView call returns the
     * same reference.
     */
    private LoginContract.View view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView(){
        // Returns the view given to the constructor unchanged; a null view fails at injection
        // through the generated factory.
        return this.view;
    }


    /**
     * Returns its argument unchanged; how the LoginModel is built is decided by the component's
     * provider for it.
     */
    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model){
        return model;
    }
}
