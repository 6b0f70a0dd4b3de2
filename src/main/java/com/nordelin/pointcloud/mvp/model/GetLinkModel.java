/*
 * Keeps the repository manager, Gson and Application that Dagger passes to its constructor until
 * onDestroy drops all three.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.GetLinkContract;

import javax.inject.Inject;

/**
 * Model of the links screen: the links, orders and slice models are asked of the APIs by the presenter, so this model only holds what the framework hands every model.
 */
@ActivityScope
public class GetLinkModel implements GetLinkContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * GetLinkModel_Factory.get() builds the model through this constructor, taking each argument
     * from its own provider at that moment.
     */
    @Inject
    public GetLinkModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * After this every field is null, so a method added later that reads them must not run once
     * the model is destroyed, or it throws NullPointerException.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
