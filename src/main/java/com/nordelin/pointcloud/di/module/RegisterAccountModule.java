/*
 * Binds the RegisterAccount contract for activity scope: the view passed to the constructor is
 * returned as the View, and the injected RegisterAccountModel is returned as the Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;
import com.nordelin.pointcloud.mvp.model.RegisterAccountModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RegisterAccountModule {
    /**
     * Stored as given; a null makes the view factory's get() throw.
     */
    private RegisterAccountContract.View view;

    /**
     * 构建RegisterAccountModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public RegisterAccountModule(RegisterAccountContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RegisterAccountContract.View provideRegisterAccountView(){
        return this.view;
    }


    @ActivityScope
    @Provides
    RegisterAccountContract.Model provideRegisterAccountModel(RegisterAccountModel model){
        return model;
    }
}
