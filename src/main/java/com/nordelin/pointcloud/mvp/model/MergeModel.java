/*
 * Holds the repository manager, Gson instance and Application passed to its constructor, is scoped
 * to an activity by @ActivityScope, and releases all three when onDestroy is called.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.MergeContract;

import javax.inject.Inject;

/**
 * Model of the merge screen; its contract asks nothing of it (the presenter does the work), so it
 * only holds what it is built with.
 */
@ActivityScope
public class MergeModel implements MergeContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger reaches this through MergeModel_Factory, and each argument is stored as given, with
     * no null check.
     */
    @Inject
    public MergeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * After this call every field is null, so any later read of them must expect null.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
