/*
 * Application subclass created once per process. onCreate sets the static instance, builds the
 * Dagger AppComponent that the framework's base classes obtain through App, and opens the greenDAO
 * session for local storage. It also holds a ScanApi that one screen stores and another reads.
 */
package com.nordelin.pointcloud;

import android.app.Application;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.DaggerAppComponent;
import com.jess.arms.di.module.AppModule;
import com.nordelin.pointcloud.greendao.gen.DaoMaster;
import com.nordelin.pointcloud.greendao.gen.DaoSession;
import com.nordelin.pointcloud.retrofit.ScanApi;

/**
 * The application: builds the framework's AppComponent and the greenDAO session, and keeps the
 * ScanApi that the site screen hands to the cross-picture screen.
 */
public class MyAppclication extends Application implements App {
    /**
     * Null until onCreate has run. Callers of getInstance, such as NordelinLoginManager, depend on
     * that having happened first.
     */
    private static MyAppclication instance;
    private AppComponent mAppComponent;
    private DaoSession mDaoSession;
    /**
     * Null until setScanApi is called, so a reader that comes first gets null.
     */
    private ScanApi mScanApi;

    public static MyAppclication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Created now so that it follows the activities from the first one on.
        mAppComponent.appManager();
        // One session on the pointcloud.db file serves the whole process.
        mDaoSession = DaoMaster.newDevSession(this, "pointcloud.db");
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public ScanApi getScanApi() {
        return mScanApi;
    }

    public void setScanApi(ScanApi scanApi) {
        mScanApi = scanApi;
    }
}
