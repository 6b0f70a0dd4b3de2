/*
 * Holds the repository manager, Gson instance and Application it is constructed with, scoped to an
 * activity by @ActivityScope, and drops all three references when onDestroy is called.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.RTABMapContract;

import javax.inject.Inject;

/**
 * Model of the RTAB-Map screen; its contract asks nothing of it (the presenter does the work), so it
 * only holds what it is built with.
 */
@ActivityScope
public class RTABMapModel implements RTABMapContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    @Inject
    public RTABMapModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * After this call all fields are null, so later use of the model must expect null fields.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
