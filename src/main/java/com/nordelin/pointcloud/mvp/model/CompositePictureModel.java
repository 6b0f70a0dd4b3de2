/*
 * Stores the repository manager, Gson instance and Application that Dagger injects through the
 * constructor. onDestroy later clears all three, so the model's state lasts from construction to
 * that call.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;

import javax.inject.Inject;

/**
 * Model of the plan-picture compositing screen; the presenter reads pictures and matrices from the
 * local database and storage itself, so the model only holds what it is built with.
 */
@ActivityScope
public class CompositePictureModel implements CompositePictureContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * The constructor is the only place these fields are set, and it does no checking or copying.
     */
    @Inject
    public CompositePictureModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Every field is reset to null here, so nothing the model was built with outlives this
        // call through the model.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
