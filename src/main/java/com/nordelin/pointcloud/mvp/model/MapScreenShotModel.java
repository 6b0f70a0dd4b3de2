/*
 * Keeps the repository manager, Gson and Application that Dagger passes to its constructor, and
 * drops all three references in onDestroy.
 */
package com.nordelin.pointcloud.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;

import javax.inject.Inject;

/**
 * Model of the map capture screen: the capture is drawn and saved by the activity, so this model only holds what the framework hands every model.
 */
@ActivityScope
public class MapScreenShotModel implements MapScreenShotContract.Model {
    private IRepositoryManager mRepositoryManager;
    private Gson mGson;
    private Application mApplication;

    /**
     * MapScreenShotModel_Factory.get() creates the model through this constructor, reading each
     * argument from its own provider.
     */
    @Inject
    public MapScreenShotModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        this.mRepositoryManager = repositoryManager;
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Every field is null after this call. Code added to the model that uses them must run before
     * destruction, or it hits a NullPointerException.
     */
    @Override
    public void onDestroy() {
        this.mRepositoryManager = null;
        this.mGson = null;
        this.mApplication = null;
    }
}
