/*
 * Receives a repository manager, a Gson instance and the Application through its @Inject
 * constructor. It keeps them as plain fields until onDestroy sets each one back to null.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.CameraContract;

import javax.inject.Inject;

/**
 * Model of the Camera screen; its contract asks nothing of it, so it only holds what it is given
 * until the presenter is destroyed.
 */
@ActivityScope
public class CameraModel implements CameraContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger supplies all three arguments, and each is stored as given with no null check.
     */
    @Inject
    public CameraModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Clearing the references means the model no longer keeps these objects alive, even if the
        // model object itself stays reachable.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
