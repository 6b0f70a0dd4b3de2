/*
 * Gets its three collaborators from injection and clears them again in onDestroy.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;

import javax.inject.Inject;

/**
 * 已接订单: the order lists are asked of NordelinApi by the presenter, so this model only holds
 * what the framework hands every model.
 */
@ActivityScope
public class AssignedOrdersModel implements AssignedOrdersContract.Model {
    /**
     * Non-null between the constructor and onDestroy, null afterwards.
     */
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    @Inject
    public AssignedOrdersModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        // After this the model holds no references, so a later call that relies on these fields
        // would meet null.
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
