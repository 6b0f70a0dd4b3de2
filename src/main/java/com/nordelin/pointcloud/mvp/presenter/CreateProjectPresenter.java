/*
 * Drives a screen that creates or edits a project. It keeps the project's members, a palette of
 * member colors, a list of candidate members that can be selected, and a text line for the device
 * location. setInfo must run before initAdapter, which builds the member list, the palette and the
 * candidates on an IO thread and hands the adapters to the view. click and the palette listener
 * then move colors between members and the palette. changeEditAdapter, editWorkers and
 * changeMemberAdapter make up the member-selection round trip, and in edit mode
 * getProjectWorkersColor and memberNotify load the existing members and colors. createProject
 * packs the members into a request that up sends.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.greendao.ColorDao;
import com.nordelin.pointcloud.greendao.DbService;
import com.nordelin.pointcloud.greendao.UserListDao;
import com.nordelin.pointcloud.greendao.WorkerDao;
import com.nordelin.pointcloud.greendao.entity.ProjectWorker;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.greendao.entity.UserColor;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;
import com.nordelin.pointcloud.mvp.ui.adapter.EditMemberAdapter;
import com.nordelin.pointcloud.mvp.ui.adapter.LoopAdapter;
import com.nordelin.pointcloud.mvp.ui.adapter.MemberAdapter;
import com.nordelin.pointcloud.retrofit.RxSubscriber;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.AllProjectResponse;
import com.nordelin.pointcloud.retrofit.response.BaiduLocationResult;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ActivityScope
public class CreateProjectPresenter extends BasePresenter<CreateProjectContract.Model, CreateProjectContract.View> implements ClickListener {
    private RxErrorHandler mErrorHandler;
    private ImageLoader mImageLoader;
    private Application mApplication;
    private AppManager mAppManager;
    private ScanApi mScanApi;
    private UserListDao mUserDao;
    private ColorDao mColorDao;
    private WorkerDao mWorkerDao;
    /**
     * Members currently in the project, shown by mMemberAdapter; click, the palette listener,
     * memberNotify, changeMemberAdapter and createProject all read or rewrite this list.
     */
    private List<User> addUsers;
    private EditMemberAdapter mEditMemberAdapter;
    private MemberAdapter mMemberAdapter;
    private LocationManager locationManager;
    private String provider;
    /**
     * Set by setHaveWorker; memberNotify rebuilds addUsers from it, so it must be set before that
     * runs.
     */
    private List<ProjectWorker> projectWokers;
    private long projectId;
    /**
     * Per-user colors for this project, from the server or the local color store; getColor and
     * memberNotify read it, so getProjectWorkersColor must have filled it first.
     */
    private List<UserColor> mUserColors;
    private Constant mConstant;
    private User mUser;
    private long createUserId;
    /**
     * Holds only the latest location lookup subscription; onComplete and onDestroy dispose it.
     */
    Disposable mDisposable;
    /**
     * Candidate members for the selection screen, each with a check flag; editBefore holds
     * per-entry clones from getEditBefore so editWorkers can tell which flags were toggled.
     */
    private List<User> edits;
    /**
     * Palette colors still free to pick; colors taken by members are removed, and a color given up
     * in a swap is written back into the slot that was picked.
     */
    private List<Integer> colorList;
    private int[] colors;
    private LoopAdapter mLoopAdapter;
    private List<User> editBefore = new ArrayList<>();
    /**
     * True while the palette is shown; click uses it to decide between closing the palette and
     * opening it.
     */
    private boolean loopShow;
    /**
     * Index into addUsers of the member whose color is being changed; click sets it and the
     * palette listener reads it.
     */
    private int memberPosition;
    private int oldColor;
    private int newColor;
    private String type;
    private final DbService dbService;


    @Inject
    public CreateProjectPresenter(CreateProjectContract.Model model, CreateProjectContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, ScanApi scanApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mScanApi = scanApi;
        this.mUserDao = new UserListDao();
        this.mColorDao = new ColorDao();
        this.mWorkerDao = new WorkerDao();
        dbService = DbService.getInstance();
    }

    /**
     * type is compared with "create" and "edit" elsewhere; any value other than "create" takes the
     * edit branches in initAdapter and up. This must be called before initAdapter, which reads
     * type and mConstant.
     */
    public void setInfo(String type, Constant constant, long createUserId, long projectId) {
        this.mConstant = constant;
        this.type = type;
        this.createUserId = createUserId;
        this.projectId = projectId;
    }

    public void initAdapter() {
        // Setup runs on an IO thread, and each onNext value tells the main-thread subscriber which
        // step finished: 1 means the member adapter is ready, 2 means the palette adapter is
        // ready, 3 means a create-mode color swap needs redrawing.
        Observable.<Integer>create(e -> {
            addUsers = new ArrayList<>();
            mMemberAdapter = new MemberAdapter(addUsers,CreateProjectPresenter.this);

            List<User> users = new ArrayList<>();
            if (type.equals("create")) {
                users = mUserDao.findUserByName(mConstant.userName);
                if (users.size() > 0) {
                    mUser = users.get(0);
                    // The creator gets a fixed color so that the palette loop below can leave that
                    // color out.
                    mUser.color = -0x10000;
                    addUsers.add(mUser);
                }
            }
            e.onNext(1);

            colorList = new ArrayList<>();
            colors = mApplication.getResources().getIntArray(R.array.name_colors);
            mLoopAdapter = new LoopAdapter(colorList);

            // In create mode users.get(0) is read only when a local user matches
            // mConstant.userName.
            if (type.equals("create")) {
                for (int color:colors){
                    if (users.isEmpty() || color!= users.get(0).color){
                        colorList.add(color);
                    }
                }
            }else {
                for (int color:colors){
                    colorList.add(color);
                }
            }
            e.onNext(2);

            // A palette pick swaps colors. For example, if the member at memberPosition has A and
            // B is tapped at position 0, colorList[0] becomes A, any candidate in edits holding B
            // takes A, and the member takes B.
            mLoopAdapter.setOnItemClickListener((view, viewType, data, position) -> {
                final User user = addUsers.get(memberPosition);
                oldColor = user.getColor();
                newColor = colorList.get(position);
                if (type.equals("create")){
                    colorList.set(position, oldColor);
                    for (User bean : edits) {
                        if (bean.getColor() == newColor) {
                            bean.setColor(oldColor);
                        }
                    }
                    addUsers.get(memberPosition).setColor(newColor);
                    loopShow = false;
                    e.onNext(3);
                }else {
                    // In edit mode the server must accept the change first; the subject moves to
                    // the main thread before editColor starts the request.
                    Subject subject = PublishSubject.create();
                    subject.observeOn(AndroidSchedulers.mainThread())
                            .compose(mRootView.life()).subscribe(sub -> editColor(projectId,user,oldColor,newColor,position));
                    subject.onNext(1);
                }
            });

            // workers() reads colorList, so this must run after the palette has been filled above.
            edits = new ArrayList<>();
            edits = workers();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(o -> {
            if (o == 1){
                mRootView.setAdapter(mMemberAdapter);
            }else if (o == 2){
                mRootView.setLoopAdapter(mLoopAdapter);
            }else if (o==3){
                mMemberAdapter.notifyDataSetChanged();
                mLoopAdapter.notifyDataSetChanged();
                mRootView.dissmissLoop();
            }
        }, KLog::e);
    }

    /**
     * Applies the same swap as the create-mode palette listener, but only after the server answers
     * code 0; any other code leaves every color unchanged and shows a failure message.
     */
    private void editColor(long projectId,User user,int oldColor,int newColorId ,int position) {
        mScanApi.editWorksColor(projectId,user.getUserId(),newColorId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(baseResponse -> {
            if (baseResponse.code == 0) {
                mRootView.showMessage("修改成功");
                colorList.set(position,oldColor);
                for (User bean : edits) {
                    if (bean.getColor() == newColorId) {
                        bean.setColor(oldColor);
                    }
                }
                user.setColor(newColorId);
                loopShow = false;
                mMemberAdapter.notifyDataSetChanged();
                mLoopAdapter.notifyDataSetChanged();
                mRootView.dissmissLoop();
                //通知更改名称页面
                mRootView.editData();
            }else {
                mRootView.showMessage("修改失败");
            }
        }, throwable -> {
            throwableStr(mApplication,throwable);
        });
    }

    //获取成员列表
    private List<User> workers() {
        // Assigns palette colors in order to the users returned by mUserDao.getUsers. When there
        // are more users than colors the last color repeats, so five users with palette [A,B,C]
        // get A,B,C,C,C.
        List<User> users = mUserDao.getUsers();
        int color;
        for (int i = 0; i< users.size(); i++){
            if (i>= colorList.size()){
                color = colorList.get(colorList.size()-1);
            }else {
                color = colorList.get(i);
            }
            users.get(i).color = color;
        }
        return users;
    }

    public void editWorkers() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The body is sent only if some candidate's check flag differs from its snapshot (see
        // isUserCheck). The first difference found builds a body listing every checked candidate,
        // in the form {"users":[{"userId":..,"color":..}]}, and the scan stops there.
        Observable.create(e -> {
            for (int i=0;i<edits.size();i++){
                for (int j=0;j<editBefore.size();j++){
                    if (isUserCheck(edits.get(i),editBefore.get(j))){
                        JSONArray jsonArray = new JSONArray();
                        for (int m=0;m<edits.size();m++){
                            if (edits.get(m).check){
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("userId",edits.get(m).userId);
                                jsonObject1.put("color",getColor(edits.get(m)));
                                jsonArray.put(jsonObject1);
                            }
                        }
                        jsonObject.put("users",jsonArray);
                        KLog.e(jsonObject.toString());

                        e.onNext(1);
                        return;
                    }
                }
            }
            // Reached only when no candidate's check flag changed since the snapshot.
            e.onNext(2);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            if ((int) o ==1){
                // On code 0 the view is told and addUsers is synced with the checked candidates;
                // any other code leads to nothing further.
                mScanApi.editWorks(projectId,jsonObject.toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(baseResponse -> {
                    if (baseResponse.code ==0){
                        mRootView.editSuccess();
                        changeMemberAdapter(true);
                    }
                },throwable -> {
                    throwableStr(mApplication,throwable);
                });
            }else if ((int)o ==2){
                mRootView.showMessage("没有改变成员");
            }
        }, throwable -> {
            throwableStr(mApplication,throwable);
        });
    }

    /**
     * Pairs a current entry with a snapshot entry by name. It returns true when they are distinct
     * objects with equal names (two null names count as equal) and opposite check flags, meaning
     * that candidate was toggled since changeEditAdapter.
     */
    private boolean isUserCheck(User user1,User user2) {
        return (user1 != user2 && Objects.equals(user1.name, user2.name) && user1.check != user2.check );
    }


    /**
     * Prefers the color in mUserColors with the same userId and falls back to the user's own
     * color; mUserColors must already be loaded.
     */
    private int getColor(User user) {
        int color = user.color;
        for (int i=0;i<mUserColors.size();i++){
            if (user.getUserId() == mUserColors.get(i).getUserId()){
                color = mUserColors.get(i).getColor();
                return color;
            }
        }
        return color;
    }

    public void changeMemberAdapter(boolean b) {
        // With b true, each checked candidate missing from addUsers is added and each unchecked
        // one present is removed; with b false the list stays as it is. In both cases a fresh
        // MemberAdapter is handed to the view.
        Observable.create(e -> {
            if (b){
                for (int i=0;i<edits.size();i++){
                    if (edits.get(i).check){
                        if (!addUsers.contains(edits.get(i))){
                            addUsers.add(edits.get(i));
                        }
                    }else {
                        if (addUsers.contains(edits.get(i))){
                            addUsers.remove(edits.get(i));
                        }
                    }
                }
            }
            e.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mMemberAdapter = new MemberAdapter(addUsers,CreateProjectPresenter.this);
            mRootView.setAdapter(mMemberAdapter);
        }, KLog::e);
    }


    public void setHaveWorker(List<ProjectWorker> projectWingWorkers) {
        projectWokers = projectWingWorkers;

    }

    public void changeEditAdapter() {
        Observable.create(e -> {
            // Check flags are cleared and then set for candidates equal to a current member, so
            // the selection screen opens showing the present membership.
            for (User edit :edits){
                edit.check = false;
            }
            for (int i=0;i<edits.size();i++){
                for (int j=0;j<addUsers.size();j++){
                    if (edits.get(i).equals(addUsers.get(j))){
                        edits.get(i).check = true;
                    }
                }
            }
            // The snapshot is taken after marking, so editWorkers compares later toggles against
            // this state.
            getEditBefore();
            e.onNext(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mEditMemberAdapter = new EditMemberAdapter(edits);
            mRootView.setAdapter(mEditMemberAdapter);
        }, KLog::e);
    }

    private void getEditBefore() {
        // Cleared first so the snapshot always mirrors edits entry for entry.
        editBefore.clear();
        for (int i=0;i<edits.size();i++){
            editBefore.add(edits.get(i).clone());
        }
    }


    @Override
    public void click(int position) {
        // A tap while the palette is open only closes it.
        if (loopShow){
            loopShow = false;
            mRootView.dissmissLoop();
        }else {
            final User user = addUsers.get(position);
            // In edit mode, a user who is not the project creator may change only their own color.
            if (type.equals("edit")) {
                if(mConstant.userId != createUserId){
                    if (user.getUserId() != mConstant.userId){
                        mRootView.showMessage(mApplication.getString(R.string.no_create_edit_color));
                        return;
                    }
                }
            }
            loopShow = true;
            memberPosition = position;
            mLoopAdapter.setName(user.name);
            // Colors held by any member are taken out of the palette, and the Integer cast makes
            // remove match by value rather than by index. For example, palette [A,B,C,D] with
            // members on A and C becomes [B,D].
            for (int i = 0; i < addUsers.size(); i++) {
                if (colorList.contains(addUsers.get(i).color)) {
                    colorList.remove((Integer) addUsers.get(i).color);
                }
            }
            mLoopAdapter.notifyDataSetChanged();
            mRootView.showLoop();
        }
    }

    @Override
    public void longClick(int position) {

    }


    /**
     * Every location update starts a new address lookup.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            getBaiduLocation(location);
            Log.e(TAG, "onLocationChanged: " + location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    public void getLocation() {
        locationManager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        // Without either location permission nothing is requested and the location text stays as
        // it was.
        if (ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The network provider's last known fix, when there is one, yields an address right away,
        // before any update arrives.
        provider = LocationManager.NETWORK_PROVIDER;
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null){
            getBaiduLocation(location);
        }
        //设置更新条件
        locationManager.requestLocationUpdates(provider, 8000, 2, locationListener);
    }

    private void getBaiduLocation(Location location) {
        // Latitude and longitude are sent to the lookup through mScanApi as one comma-separated
        // string.
        mScanApi.getBaiduLocation("wgs84ll", location.getLatitude() + "," + location.getLongitude(), "json", "1", "YOUR_BAIDU_MAP_AK").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(new Observer<BaiduLocationResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onNext(BaiduLocationResult baiduLocationResult) {
                Log.e(TAG, "onNext: " + baiduLocationResult.getResult());
                // Status 0 shows the formatted address; any other status shows the location error
                // text instead.
                if (baiduLocationResult.getStatus() == 0) {
                    mRootView.setLocationDesc(baiduLocationResult.getResult().getFormatted_address());
                } else {
                    mRootView.setLocationDesc(mApplication.getString(R.string.get_location_err));
                }
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                throwableStr(mApplication, throwable);
            }

            @Override
            public void onComplete() {
                // The finished subscription is disposed here, and onDestroy disposes the latest
                // one as well.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        });
    }

    public void getCompanyWorkers(long companyId) {
        // Replaces the candidates with the company's users from the server and colors them in
        // palette order, as workers() does, then hands the list to mUserDao.initUsers. Results are
        // observed on an IO thread, so edits is changed off the main thread.
        mScanApi.getWorkers(companyId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(mRootView.life()).subscribe(listNetResponse -> {
            edits.clear();
            List<User> users =  listNetResponse.data;
            int color;
            for (int i=0;i<users.size();i++){
                if (i>=colorList.size()){
                    color = colorList.get(colorList.size()-1);
                }else {
                    color = colorList.get(i);
                }
                users.get(i).color = color;
                edits.add(users.get(i));
            }
            mUserDao.initUsers(listNetResponse.data);
        }, throwable -> {
            throwableStr(mApplication,throwable);
        });
    }

    public void getProjectWorkersColor() {
        mScanApi.getProjectWorkersColor(projectId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(mRootView.life()).subscribe(listNetResponse -> {
            // On code 0 the server colors replace this project's stored colors in mColorDao; on
            // any other code, or on an error, colors are read back from mColorDao instead. Every
            // path ends in memberNotify.
            if (listNetResponse.code == 0) {
                mUserColors = listNetResponse.data;
                mColorDao.clearColors(projectId);
                mColorDao.addUserColors(mUserColors);
                memberNotify();
            } else {
                Observable.create(e -> {
                    mUserColors = mColorDao.findUserByProjectId(projectId);
                    e.onNext(1);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(response -> memberNotify(), KLog::e);
            }
        }, throwable -> {
            throwableStr(mApplication, throwable);
            Observable.create(e -> {
                mUserColors = mColorDao.findUserByProjectId(projectId);
                e.onNext(1);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(response -> memberNotify(), KLog::e);
        });
    }

    private void memberNotify() {
        Observable.create(e -> {
            // Rebuilds addUsers from projectWokers, so setHaveWorker must have been called first.
            addUsers.clear();
            for (int i=0;i<projectWokers.size();i++) {
                User user = new User();
                user.setUserId(projectWokers.get(i).getUserId());
                user.setCompanyId(projectWokers.get(i).getCompanyId());
                user.setCompanyName(projectWokers.get(i).getCompanyName());
                user.setName(projectWokers.get(i).getName());
                user.setTelephone(projectWokers.get(i).getTelephone());
                user.setColor(projectWokers.get(i).getColor());
                addUsers.add(user);
            }

            // Per-project colors override each worker's own color; the break stops at the first
            // member with a matching userId.
            for (int i = 0; i < mUserColors.size(); i++) {
                for (int j=0;j<addUsers.size();j++){
                    if (mUserColors.get(i).getUserId() == addUsers.get(j).getUserId()){
                        addUsers.get(j).setColor(mUserColors.get(i).getColor());
                        break;
                    }
                }
            }
            // Colors now held by members leave the palette, matched by value through the Integer
            // cast.
            for (User user :addUsers){
                colorList.remove((Integer)user.getColor());
            }
            // The candidates are recomputed from the trimmed palette, so their colors follow the
            // remaining free colors.
            edits = workers();
            e.onNext(1);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            mLoopAdapter.notifyDataSetChanged();
            mMemberAdapter.notifyDataSetChanged();
        }, KLog::e);
    }

    public void createProject(String name,String location,String company,boolean face) {
        // An empty name only shows a message. Otherwise a request is built on an IO thread with
        // the current user as both creator and leader, the current time, and one worker entry per
        // member in addUsers carrying that member's color.
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage(mApplication.getString(R.string.project_name_no_null));
        } else {
            Observable.<AllProjectResponse.DataBean>create(e -> {
                AllProjectResponse.DataBean bean = new AllProjectResponse.DataBean();
                bean.setProjectName(name);
                bean.setCompanyName(company);
                bean.setScanLocation(location);
                bean.setCreateTime(System.currentTimeMillis());
                bean.setCreateUserId(mConstant.userId);
                bean.setCreateUserName(mConstant.userName);
                // projectId is whatever setInfo received; up decides by type whether this creates
                // or edits.
                bean.setProjectId(projectId);
                bean.setProjectLeaderId(mConstant.userId);
                bean.setProjectLeaderName(mConstant.userName);
                bean.setAllowPublic(face ? true : false);
                bean.setRemark("");
                List<AllProjectResponse.DataBean.WorkersBean> workersBeanList = new ArrayList<>();
                for (int i = 0; i < addUsers.size(); i++) {
                    User user = addUsers.get(i);
                    AllProjectResponse.DataBean.WorkersBean workersBean = new AllProjectResponse.DataBean.WorkersBean();
                    workersBean.setName(user.name);
                    workersBean.setUserId(user.userId);
                    workersBean.setCompanyName(user.companyName);
                    workersBean.setTelephone(user.telephone);
                    workersBean.setColor(user.color);
                    workersBeanList.add(workersBean);
                }
                bean.setWorkers(workersBeanList);
                e.onNext(bean);
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(mRootView.life()).subscribe(bean -> up(bean, name));
        }
    }

    private void up(AllProjectResponse.DataBean bean, String name) {
        // type "create" sends createProject and any other value sends editProject. In both, the
        // server message is shown whatever the code, and on code 0 GetFileImg.creatFile is called
        // with the project name before the view closes itself.
        if (type.equals("create")) {
            mScanApi.createProject(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(new RxSubscriber<BaseResponse>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    // Loading appears when the subscriber starts, and both the error path and the
                    // normal path hide it again.
                    mRootView.showLoading();
                }
                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    throwableStr(mApplication, t);
                    mRootView.hideLoading();
                }

                @Override
                public void onNormal(BaseResponse baseResponse) {
                    mRootView.showMessage(baseResponse.getMsg());
                    mRootView.hideLoading();
                    if (baseResponse.code == 0) {
                        GetFileImg.creatFile(name, "");
                        mRootView.killMyself();
                    }
                }
            });
        } else {
            // The edit path has no start hook, so loading is shown before subscribing; both
            // callbacks hide it.
            mRootView.showLoading();
            mScanApi.editProject(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(baseResponse -> {
                mRootView.showMessage(baseResponse.getMsg());
                mRootView.hideLoading();
                if (baseResponse.code == 0) {
                    GetFileImg.creatFile(name, "");
                    mRootView.killMyself();
                }
            }, throwable -> {
                throwable.printStackTrace();
                throwableStr(mApplication, throwable);
                mRootView.hideLoading();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        // Location updates are removed before the listener reference is dropped below.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (mMemberAdapter != null) {
            mMemberAdapter = null;
        }
        if (mLoopAdapter != null) {
            mLoopAdapter = null;
        }
        // Disposes any location lookup still running, so no result reaches a destroyed view.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        locationListener = null;
        locationManager = null;
    }
}
