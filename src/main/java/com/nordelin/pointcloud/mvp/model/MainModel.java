/*
 * Holds the repository manager, Gson and Application passed to its Dagger-injected constructor,
 * and releases all three by nulling them in onDestroy.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.MainContract;

import javax.inject.Inject;

/**
 * Model of the main screen. The screen's requests go through the presenter's APIs, so the model only
 * holds what the framework hands every model.
 */
@ActivityScope
public class MainModel implements MainContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * MainModel_Factory.get() calls this constructor with whatever its three providers return on
     * that call.
     */
    @Inject
    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Once this runs, every field is null. Any method added later that reads them must not be
     * called after the model is destroyed.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
