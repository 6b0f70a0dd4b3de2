/*
 * Activity-scoped model for the camera screen. Dagger builds it with the repository manager, Gson
 * and the Application, and it holds them until onDestroy.
 */
package com.jalnevo.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jalnevo.mvp.contract.ThetaMContract;

import javax.inject.Inject;

/**
 * Model of the Theta camera screen; it holds the framework's repository for the screen.
 */
@ActivityScope
public class ThetaMModel implements ThetaMContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThetaMModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Drops the references on destroy, so this scoped object no longer holds the Application
        // and the repository. Anything using the model afterward sees null fields.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
