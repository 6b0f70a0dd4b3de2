/*
 * Holds a repository manager, a Gson instance and the Application, given once by Dagger through
 * the @Inject constructor. onDestroy releases them by setting each field to null.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;

import javax.inject.Inject;

/**
 * Model of the project creation and editing screen. The screen's requests go through the presenter's API, so the model
 * only holds what the framework hands every model.
 */
@ActivityScope
public class CreateProjectModel implements CreateProjectContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * Arguments are stored in the order they arrive, and a null value would be kept as is.
     */
    @Inject
    public CreateProjectModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After this the three fields are null, which drops the model's references to these shared
        // objects.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
