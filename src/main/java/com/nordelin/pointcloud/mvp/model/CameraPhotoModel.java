/*
 * Holds the repository manager, Gson and Application that Dagger passes to its constructor, and
 * drops all three in onDestroy. Nothing else is stored, so the class carries no state of its own.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;

import javax.inject.Inject;

/**
 * Model of the photo viewer screen. The viewer reads the photos it is given, so the model only holds
 * what the framework hands every model.
 */
@ActivityScope
public class CameraPhotoModel implements CameraPhotoContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Each argument is assigned unchanged, and a null argument is simply stored.
     */
    @Inject
    public CameraPhotoModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After this call every field is null, so the object should not be used for anything that
        // needs them.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
