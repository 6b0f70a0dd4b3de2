/*
 * Drives the login screen in two network steps and remembers the last successful user. setActivity
 * must be called first: it keeps the activity used to build the MainActivity intent, creates the
 * project directory and pre-fills the form from a serialized Constant. loginNordelin authenticates
 * with NordelinApi and, on success, passes the token held by NordelinLoginManager to
 * loginOrRegisterScan, which exchanges it with ScanApi for a user list. Both steps make the
 * request on the io scheduler and handle the result on the main thread.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.UserListDao;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.mvp.contract.LoginContract;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.SpfManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private NordelinApi mNordelinApi;

    /**
     * Set only by setActivity. It is the Intent context for opening MainActivity, so it must be
     * set before loginOrRegisterScan succeeds.
     */
    private Activity mActivity;
    /**
     * The last saved login as read back by getLastUser. It is null when nothing could be
     * deserialized.
     */
    private Constant mConstant;
    private UserListDao mUserListDao;
    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager
            , ScanApi scanApi, NordelinApi nordelinApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mNordelinApi = nordelinApi;

        // The user cache is created here directly rather than injected.
        mUserListDao=new UserListDao();
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
        // mkdir creates only the last directory of PROJECT_PATH, and its false result, for example
        // when the folder already exists, is ignored.
        File file = new File(GetFileImg.PROJECT_PATH);
        file.mkdir();
        getLastUser();
    }

    /**
     * Reads the Constant stored under SpfManager.USER and fills the view's phone and password
     * fields when one is found. An I/O or class-lookup failure is printed and leaves the form
     * empty.
     */
    private void getLastUser() {
        try {
            mConstant = (Constant) SpfManager.deSerialization(
                    SpfManager.getObject(mApplication, SpfManager.USER));
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            mConstant = null;
        }
        if (mConstant != null)
            mRootView.setLoginData(mConstant.telephone, mConstant.password);
    }

    /**
     * On success the loading indicator stays visible, because the chained ScanApi call hides it.
     * Only a non-zero code or an error hides it here.
     */
    public void loginNordelin(String telephone,String password) {
        addDispose(mNordelinApi.login(telephone,password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)->{
                    if(response.code == 0){
                        // The typed phone number is copied onto the returned data before it is
                        // saved, so the stored personal info carries it.
                        response.data.setPhone(telephone);
                        NordelinLoginManager.getInstance().savePersonalInfo(response.data);
                        // The token is taken from the login manager after saving, so this second
                        // call depends on savePersonalInfo having run first.
                        loginOrRegisterScan(telephone,password, NordelinLoginManager.getInstance().getToken());
                    }else {
                        mRootView.hideLoading();
                        mRootView.showMessage(response.getMsg());
                    }
                },throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
     }
    
    /**
     * Hides loading first for every outcome. On code 0 it caches the whole user list and saves a
     * Constant for each user whose telephone equals the typed one. If several users match, the
     * last one written wins. If none match, nothing new is saved, but MainActivity still opens and
     * this screen is closed.
     */
    public void loginOrRegisterScan(String telephone,String password,String token) {
        addDispose(mScanApi.thirdPartyLogin(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response)->{
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        List<User> users = response.data;
                        if (users != null) {
                            mUserListDao.initUsers(users);
                            for (int i = 0; i < users.size(); i++) {
                                User user = users.get(i);
                                if (user.telephone.equals(telephone)) {
                                    // The stored password is the one the user typed, not a server
                                    // value, and getLastUser later puts it back into the form.
                                    Constant constant = new Constant();
                                    constant.companyName = user.companyName;
                                    constant.companyId = user.company.companyId;
                                    constant.userId = user.userId;
                                    constant.userName = user.name;
                                    constant.telephone = user.telephone;
                                    constant.password = password;
                                    SpfManager.saveObject(SpfManager.serialize(constant)
                                            , mApplication, SpfManager.USER);
                                }
                            }

                            mRootView.launchActivity(new Intent(mActivity, MainActivity.class));
                            mRootView.killMyself();
                        } else {
                            // A null user list keeps the user on this screen with a fixed message.
                            mRootView.showMessage("未获取到用户信息");
                        }

                    }else {
                        mRootView.showMessage(response.getMsg());
                    }
                },(throwable)->{
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mApplication,throwable);
                }));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
