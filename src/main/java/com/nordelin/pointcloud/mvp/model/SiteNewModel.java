/*
 * Keeps the repository manager, Gson and Application that its injected constructor receives and
 * offers nothing more to its contract. onDestroy clears all three, so the model stops referring to
 * them once the screen is torn down.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.SiteNewContract;

import javax.inject.Inject;

/**
 * Model of the floor-plan screen with its standing positions; the presenter does the work itself,
 * so the model only holds what it is built with.
 */
@ActivityScope
public class SiteNewModel implements SiteNewContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SiteNewModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // From here on every field is null, so nothing may read these fields after onDestroy has
        // run.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
