/*
 * Keeps the repository manager, Gson and Application passed to its injected constructor. All three
 * are cleared to null in onDestroy, which is the only other point where the fields change.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;

import javax.inject.Inject;

/**
 * Model of the second project-creation screen; the presenter calls the scan server and storage
 * itself, so the model only holds what it is built with.
 */
@ActivityScope
public class CreateProjectV2Model implements CreateProjectV2Contract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger provides these values, and each is assigned directly without validation.
     */
    @Inject
    public CreateProjectV2Model(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // Setting the fields to null lets the model stop referencing these objects once it is
        // destroyed.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
