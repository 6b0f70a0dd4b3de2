/*
 * Keeps the repository manager, Gson and Application supplied by Dagger through its constructor,
 * and releases them by nulling each field in onDestroy.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;

import javax.inject.Inject;

/**
 * Model of the join agreement screen; its presenter asks the server through NordelinApi, so the model only
 * holds the repository, Gson and application it is built with.
 */
@ActivityScope
public class JoinAgreementModel implements JoinAgreementContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * JoinAgreementModel_Factory builds the model through this constructor, reading each argument
     * from its provider on every get().
     */
    @Inject
    public JoinAgreementModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * The fields stay null from here on. Methods added to the model that read them would throw
     * NullPointerException if called after destruction.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
