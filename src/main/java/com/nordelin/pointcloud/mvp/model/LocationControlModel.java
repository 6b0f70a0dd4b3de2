/*
 * Stores the repository manager, Gson and Application received through its injected constructor,
 * and nulls each of them in onDestroy so the model stops referring to them.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.LocationControlContract;

import javax.inject.Inject;

/**
 * Model of the LocationControl screen; its contract asks nothing of it, so it only holds what it is given
 * until the presenter is destroyed.
 */
@ActivityScope
public class LocationControlModel implements LocationControlContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * LocationControlModel_Factory.get() builds the model here, passing each value its provider
     * returns at that moment.
     */
    @Inject
    public LocationControlModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * From here on every field is null. Methods added later that read them must not be called
     * after this, or they fail with NullPointerException.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
