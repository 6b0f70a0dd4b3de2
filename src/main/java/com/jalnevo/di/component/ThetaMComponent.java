/*
 * Declares the Dagger graph for ThetaMActivity: activity-scoped bindings from ThetaMModule and
 * ThetaNetModule, built on top of the values AppComponent exposes.
 */
package com.jalnevo.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.di.module.ThetaNetModule;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;

import dagger.Component;

/**
 * The Theta camera screen: its presenter and the ThetaApi built on the backend URL.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ThetaMModule.class, ThetaNetModule.class})
public interface ThetaMComponent {
    void inject(ThetaMActivity activity);
}
