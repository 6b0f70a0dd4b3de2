/*
 * Holds the repository manager, Gson instance and Application passed to its constructor, scoped to
 * an activity by @ActivityScope, and drops all three references in onDestroy.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;

import javax.inject.Inject;

/**
 * Model of the screen that places scanner stands on a plan picture; the presenter does the work
 * itself, so the model only holds what it is built with.
 */
@ActivityScope
public class PlanFaroStandModel implements PlanFaroStandContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger builds it through PlanFaroStandModel_Factory, and each argument is stored unchanged,
     * with no null check.
     */
    @Inject
    public PlanFaroStandModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * After this every field is null, so code that still holds the model must not rely on them.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
