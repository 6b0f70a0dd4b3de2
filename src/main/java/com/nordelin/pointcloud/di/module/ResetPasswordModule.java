/*
 * Dagger module for the password reset screen. The constructor captures the screen's View so the
 * activity-scoped graph can hand that same instance to whatever injects the contract's View.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;
import com.nordelin.pointcloud.mvp.model.ResetPasswordModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * Supplies the password reset screen's View and binds ResetPasswordModel as its Model, both in
 * activity scope.
 */
@dagger.Module
public class ResetPasswordModule {
    private ResetPasswordContract.View view;

    /**
     * 构建ResetPasswordModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public ResetPasswordModule(ResetPasswordContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ResetPasswordContract.View provideResetPasswordView(){
        // Returns the view given to the constructor unchanged; a null view fails at injection
        // through the generated factory.
        return this.view;
    }


    @ActivityScope
    @Provides
    ResetPasswordContract.Model provideResetPasswordModel(ResetPasswordModel model){
        // Dagger builds the ResetPasswordModel instance, so that class needs a constructor Dagger
        // can inject. The scope keeps a single Model per activity component.
        return model;
    }
}
