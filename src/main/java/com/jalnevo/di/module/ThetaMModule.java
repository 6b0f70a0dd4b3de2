/*
 * Binds the screen's MVP pieces for Dagger: the View instance passed in at construction and the
 * ThetaMModel as the contract's Model. Both are held once per activity scope.
 */
package com.jalnevo.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;

import dagger.Provides;

@dagger.Module
public class ThetaMModule {
    private ThetaMContract.View view;

    /**
     * 构建ThetaMModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ThetaMModule(ThetaMContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ThetaMContract.View provideThetaMActivityView() {
        return this.view;
    }

    /**
     * Passes the injected ThetaMModel through, so the presenter depends on the contract and not on
     * the class.
     */
    @ActivityScope
    @Provides
    ThetaMContract.Model provideThetaMActivityModel(ThetaMModel model) {
        return model;
    }
}
