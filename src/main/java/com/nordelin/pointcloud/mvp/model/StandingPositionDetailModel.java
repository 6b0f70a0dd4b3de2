package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;

import javax.inject.Inject;

/**
 * Model of the standing position detail screen; the presenter calls the server and the local
 * database itself, so the model only holds what it is built with.
 */
@ActivityScope
public class StandingPositionDetailModel implements StandingPositionDetailContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    @Inject
    public StandingPositionDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
