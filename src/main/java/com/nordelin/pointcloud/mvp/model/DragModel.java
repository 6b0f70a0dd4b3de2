/*
 * Holds the repository manager, Gson and Application injected through its constructor and clears
 * all three in onDestroy. These fields are the model's only state.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.DragContract;

import javax.inject.Inject;

/**
 * Model of the screen that arranges plan pictures by dragging; the presenter does the work itself,
 * so the model only holds what it is built with.
 */
@ActivityScope
public class DragModel implements DragContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * DragModel_Factory supplies these arguments from its providers, and they are stored without
     * checks.
     */
    @Inject
    public DragModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After this call the model references none of its dependencies, as every field is null.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
