/*
 * Drives a camera capture screen. It reads project and connection extras, configures the shared
 * ThetaNet Retrofit client, and asks the camera for its firmware version and model. It then
 * switches the camera to image capture mode and opens an MJPEG live preview. The Authorization
 * header captured from the capture-mode request is passed to every SetSettingTask, ShootTask and
 * ShowLiveViewTask started here. Popup lists let the user pick timer, white balance, ISO, shutter,
 * aperture, mode and exposure values, which are cached in static fields and sent to the camera.
 * Shooting stops the preview, may show a countdown, and on success posts a GetThetaEvent and
 * finishes; the show flag decides whether resumes and preview errors restart the stream.
 */
package com.jalnevo.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcel;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.custom.MJpegView;
import com.nordelin.pointcloud.custom.MyAlertDialog;
import com.nordelin.pointcloud.event.GetThetaEvent;
import com.nordelin.pointcloud.event.RefreshPicDataEvent;
import com.nordelin.pointcloud.mvp.model.entity.ExposureAdapterData;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.GetSettingListener;
import com.jalnevo.mvp.ui.adapter.ExposureAdapter;
import com.jalnevo.retrofit.ThetaApi;
import com.jalnevo.retrofit.ThetaNet;
import com.jalnevo.service.GetThetaService;
import com.jalnevo.task.GetSettingTask;
import com.jalnevo.task.GetThumbnailTask;
import com.jalnevo.task.SetSettingTask;
import com.jalnevo.task.ShootTask;
import com.jalnevo.task.ShowLiveViewTask;
import com.jalnevo.utils.MJpegInputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Headers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * The activity is its own listener for live-view results, shoot outcomes, fetched settings,
 * preview errors and thumbnail results, so each callback below updates the same fields that the
 * click handlers read.
 */
public class TakePhotoActivity extends BaseActivity implements ShowLiveViewTask.LiveViewListener,
        ShootTask.ShootTaskListener, GetSettingListener, MJpegView.ErrorLis, GetThumbnailTask.GetThumbnailListener {
    /**
     * Shown while waiting for the preview stream or a shot. It is created in initData() and
     * dereferenced without a null check in onResume, onPause and the shoot callbacks.
     */
    private ProgressDialog mProgressDialog;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @Inject
    ImageLoader mImageLoader;
    /**
     * Result Intent kept from onActivityResult so onKeyDown can hand it back again; isResult
     * becomes true only in that same branch, which guarantees intent is non-null whenever isResult
     * is true.
     */
    private Intent intent;
    private boolean isResult;

    @BindView(R.id.mjpeg_view)
    MJpegView mJpegView;
    @BindView(R.id.take_photo_btn)
    Button takePhotoBtn;
    @BindView(R.id.self_timer_text)
    TextView timerText;
    @BindView(R.id.wb_text)
    TextView wbText;
    @BindView(R.id.iso_text)
    TextView isoText;
    @BindView(R.id.shutter_speed_text)
    TextView shutterText;
    @BindView(R.id.aperture_text)
    TextView apertureText;
    @BindView(R.id.menu_setting)
    ImageView setting;
    @BindView(R.id.auto_check)
    CheckedTextView autoCheck;
    @BindView(R.id.wb_img)
    ImageView wbImg;
    @BindView(R.id.iso_img)
    ImageView isoImg;
    @BindView(R.id.shutter_speed_img)
    ImageView shutterImg;
    @BindView(R.id.aperture_img)
    ImageView apertureImg;
    @BindView(R.id.self_timer_img)
    ImageView timerImg;
    @BindView(R.id.mode_img)
    ImageView modeImg;
    @BindView(R.id.exposure_img)
    ImageView exposureImg;
    @BindView(R.id.tv_count_down_number)
    TextView countDownNumberText;
    @BindView(R.id.count_down_page)
    RelativeLayout countDownPageLayout;
    @BindView(R.id.btn_stop_count)
    Button btnStopCount;

    // 自拍倒计时
    private CountDownTimer countDownTimer;

    /**
     * Every live-view and setting task launched here is appended to showList or setList, so
     * onDestroy can find and cancel the ones still running.
     */
    private ShowLiveViewTask showLiveViewTask;
    private List<ShowLiveViewTask> showList = new ArrayList<>();
    /**
     * Set by startSource; once non-null, delayGet stops retrying the connection.
     */
    private MJpegInputStream jpegInputStream;
    private ShootTask shootTask;
    private SetSettingTask setSettingTask;
    private List<SetSettingTask> setList = new ArrayList<>();

    private PopupWindow popupWindow;
    private LinearLayout frameLayout;
    /**
     * One adapter and one backing list per popup, built lazily on the first open and kept for the
     * activity's life, so a check mark survives closing and reopening a popup.
     */
    private ExposureAdapter exposureAdapter, isoAdapter, apertureAdapter, timerAdapter, modeAdapter, wbAdapter, shutterAdapter;
    private List<ExposureAdapterData> exposureDatas, isoDatas, apertureDatas, timerDatas, modeDatas, wbDatas, shutterDatas;
    private RecyclerView recyclerView;

    /**
     * The constructor argument only reserves capacity, so the list starts with size 0.
     * getSetting() pads it to four entries before set(0, …) and set(2, …) can run; otherwise set
     * throws IndexOutOfBoundsException. Slot 0 carries the model, slot 2 the last value a setting
     * callback wrote, and slot 3 is read in getResult.
     */
    private ArrayList<String> settings = new ArrayList<>(4);
    /**
     * True while the live preview should be running. It is cleared when a shot starts, so onResume
     * and error() leave the stream alone during a shot. Error, cancel and return paths set it
     * back.
     */
    private boolean show = true;
    /**
     * Becomes true once getResult has delivered settings from the camera.
     */
    private boolean getSetting;
    private long locationId, floorPlanPictureId, projectId;
    private String projectName, thetaIp, thetaHeader, thetaUserName, thetaPassword, standingPositionUUID;


    /**
     * Obtained from the ThetaNet singleton only after setThetaData has been given thetaIp and the
     * credentials.
     */
    private Retrofit ThetaRetrofit;
    /**
     * Codes handed to SetSettingTask together with the value to send. RE_TAKE is also the type
     * placed on the GetThetaEvent posted after a shot.
     */
    public static final int AUTO = 45;
    public static final int ISO = 44;
    public static final int EV = 47;
    public static final int KM = 46;
    public static final int MODE = 48;
    public static final int BASIC = 50;
    public static final int APERT = 52;
    public static final int WB = 51;
    public static final int INIT = 53;
    public static final int MANUAL = 54;
    public static final int TIMER = 55;
    public static final int STOP_TIMIER = 56;
    public static final int RE_TAKE = 11;

    //拍摄的缓存数据
    public static String cacheShutter = null;
    /**
     * These are static, so the last picked values outlive this activity. initView and
     * initDataCheck restore them the next time the screen opens. Null means nothing has been
     * picked yet. cacheShutter holds the decimal-seconds form, such as 0.5, rather than the 1/2
     * label.
     */
    public static String cacheAperture = null;
    public static String cacheIso = null;
    public static String cacheWb = null;
    public static String cacheMode = null;
    public static String cacheExposure = null;
    public static String cacheTimer = null;

    /**
     * Stays empty until getThetaVersion succeeds. delayGet uses isEmpty() to choose between
     * fetching the version and only retrying capture mode.
     */
    private String thetaVersion = "";
    private String thetaModel = "";
    /**
     * Firmware versions for which showLiveNet refuses to open a preview.
     */
    private static final String THETA_VERSION_1_00 = "01.00";
    private static final String THETA_VERSION_1_20 = "01.20";

    private GetSettingTask getSettingTask1;
    /**
     * Counts delayed connection attempts; used only for logging.
     */
    private int getNum = 0;
    private GetThumbnailTask mGetThumbnailTask;


    /**
     * Maps shutter labels to the decimal-seconds strings sent to the camera. It stays empty until
     * shutterSpeedData() runs for the first time.
     */
    private Map<String, String> shutterSpeedDataMap = new HashMap<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.mImageLoader = appComponent.imageLoader();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_take_photo_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // APP_STATUS 1 leaves network setup untouched. Any other value calls BaseUrl.changeNet
        // with this activity before the toolbar and camera setup below.
        switch (BaseUrl.APP_STATUS){
            case 1:
                break;
            default:
                BaseUrl.changeNet(this);
                break;
        }
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        setTitle(getString(R.string.take_photo));
        // initData() reads the extras and schedules a first attempt after 3 seconds. The service
        // start and a second attempt after 10 seconds follow, so the camera is contacted twice
        // unless the stream arrives in between.
        initData();

        startService(new Intent(this, GetThetaService.class));
        delayGet(2, 10);
    }


    /**
     * Copies the launch extras into fields; the numeric ids default to 0 when absent. The progress
     * dialog can be cancelled with back but not by touching outside it.
     */
    private void initData() {
        standingPositionUUID = getIntent().getStringExtra("standingPositionUUID");
        floorPlanPictureId = getIntent().getLongExtra("floorPlanPictureId", 0);
        locationId = getIntent().getLongExtra("locationId", 0);
        projectName = getIntent().getStringExtra("projectName");
        thetaIp = getIntent().getStringExtra("thetaIp");
        thetaUserName = getIntent().getStringExtra("userName");
        thetaPassword = getIntent().getStringExtra("password");
        projectId = getIntent().getLongExtra("projectId", 0);
        mProgressDialog = MyAlertDialog.progressDialog(this, 0, getString(R.string.take_photo_later));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true);
        ThetaNet thetaNet = ThetaNet.getInstance();
        // The singleton must receive the address and credentials before getRetrofit() is called,
        // because ThetaRetrofit is captured once here and reused for every request.
        thetaNet.setThetaData(thetaIp, thetaUserName, thetaPassword);
        ThetaRetrofit = thetaNet.getRetrofit();
        delayGet(1, 3);
        // Registers this activity as the MJpegView error listener, so preview failures reach
        // error().
        mJpegView.setLis(this);
    }

    /**
     * Emits a after time seconds on a new thread and handles it on the main thread.
     * bindToLifecycle ends the subscription with the activity, so a destroyed screen receives
     * nothing. If no stream has arrived yet, it fetches the version on the first pass or reruns
     * setImageCaptureMode. Example: initData schedules a=1 at 3 s and a=2 at 10 s. If the 3 s
     * attempt already produced a stream, the 10 s emission does nothing.
     */
    private void delayGet(int a, long time) {
        Observable.just(a).delay(time, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).doOnError(throwable -> {
            throwable.printStackTrace();
            KLog.e(throwable);
        }).subscribe(o -> {
            // This null check is what stops the retries once startSource has stored a stream.
            if (jpegInputStream == null) {
                getNum++;
                KLog.e("获取次数 " + getNum);
                if (thetaVersion.isEmpty()) {
                    getThetaVersion();
                } else {
                    setImageCaptureMode();
                }
            }
        });
    }

    /**
     * Keeps floorPlanPictureId current when another screen replaces a floor plan picture, so the
     * id later posted in GetThetaEvent matches. Example: the field holds 7 and an event arrives
     * with old 7 and new 9, so it becomes 9. An event with old 8 leaves it at 7.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event){
        switch(event.type){
            case RefreshPicDataEvent.REFRESH:
                long oldFloorId = event.oldFloorPicId;
                long newFloorId = event.newFloorPicId;
                if(floorPlanPictureId == oldFloorId){
                    floorPlanPictureId = newFloorId;
                }
                break;
            default:
                break;
        }
    }

    /**
     * On success it stores the firmware version and model, requests capture mode, pads settings
     * and wires up the controls. Failures are only logged and leave thetaVersion empty, so the
     * next delayGet emission fetches the version again.
     */
    private void getThetaVersion() {
        ThetaRetrofit.create(ThetaApi.class).getThetaVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(thetaVersionRes -> {
            thetaVersion = thetaVersionRes.getFirmwareVersion();
            thetaModel = thetaVersionRes.getModel();
            KLog.e("thetaVersion:" + thetaVersion + ", thetaModel:" + thetaModel);
            // setImageCaptureMode's result is delivered later on the main thread, after this
            // callback returns. That means getSetting() below has already padded settings when
            // settings.set(0, …) runs there.
            setImageCaptureMode();
            getSetting();
            initView();
        }, throwable -> {
            throwable.printStackTrace();
            KLog.e(throwable);
        });
    }

    /**
     * Appends four empty strings so indices 0 to 3 exist for set(…) and get(3). Each call appends
     * four more, so repeated version fetches lengthen the list while the code keeps using only the
     * first four slots.
     */
    private void getSetting() {
        settings.add("");
        settings.add("");
        settings.add("");
        settings.add("");

    }

    /**
     * For firmware "01.00" or "01.20" only a snackbar message appears. Otherwise a new
     * ShowLiveViewTask runs against thetaIp with the version and header, with this activity as its
     * LiveViewListener. Each task is recorded in showList for onDestroy.
     */
    private void showLiveNet() {
        if (thetaVersion.equals(THETA_VERSION_1_00) || thetaVersion.equals(THETA_VERSION_1_20)) {
            UiUtils.snackbarText("该Theta设备不支持该模式");
        } else {
            showLiveViewTask = new ShowLiveViewTask(this, thetaVersion, thetaHeader);
            showLiveViewTask.execute(thetaIp);
            showList.add(showLiveViewTask);
        }
    }

    /**
     * Sends the capture-mode request, then captures the auth header, starts the preview and sends
     * the INIT setting with the model in slot 0. Errors are only logged; delayGet, startSource or
     * error() trigger the next attempt.
     */
    private void setImageCaptureMode() {
        ThetaRetrofit.create(ThetaApi.class).setImageCaptureMode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(data -> {
                    // The header is read from the request the HTTP client actually sent, not from
                    // the response. If several Authorization headers exist the last one wins. If
                    // there are none, thetaHeader keeps its previous value, which is null before
                    // the first success.
                    Headers headers = data.raw().request().headers();
                    int count = headers.size();
                    for (int i = 0; i < count; i++) {
                        if (headers.name(i).equals("Authorization")) {
                            thetaHeader = headers.value(i);
                        }
                    }

                    // The preview starts only after the header is captured, because
                    // ShowLiveViewTask is constructed with thetaHeader.
                    showLiveNet();

                    // Needs the padding from getSetting(); on an empty list this set throws.
                    settings.set(0, thetaModel);
                    setSettingTask = new SetSettingTask(this, TakePhotoActivity.INIT, num -> {
                        KLog.e(num);
                    }, "0", thetaVersion, 0, thetaHeader, settings);
                    setSettingTask.execute(thetaIp);
                    setList.add(setSettingTask);
                }, throwable -> {
                    KLog.e(throwable);
                    throwable.printStackTrace();
                });
    }

    @OnClick({R.id.self_timer_img, R.id.wb_img, R.id.iso_img, R.id.shutter_speed_img, R.id.aperture_img, R.id.mode_img,
            R.id.exposure_img, R.id.menu_setting, R.id.take_photo_btn, R.id.btn_stop_count})
    void clicks(View view) {
        // The seven setting icons each open their own popup. The menu icon opens
        // TakeSettingActivity with the version, header and address. The shutter button starts a
        // shot, and the stop button cancels a pending countdown shot.
        switch (view.getId()) {
            case R.id.self_timer_img:
                showPopupView(R.id.self_timer_img);
                break;
            case R.id.wb_img:
                showPopupView(R.id.wb_img);
                break;
            case R.id.iso_img:
                showPopupView(R.id.iso_img);
                break;
            case R.id.shutter_speed_img:
                showPopupView(R.id.shutter_speed_img);
                break;
            case R.id.aperture_img:
                showPopupView(R.id.aperture_img);
                break;
            case R.id.mode_img:
                showPopupView(R.id.mode_img);
                break;
            case R.id.exposure_img:
                showPopupView(R.id.exposure_img);
                break;
            case R.id.menu_setting:
                Intent intent = new Intent(this, TakeSettingActivity.class);
                intent.putExtra("thetaVersion", thetaVersion);
                intent.putExtra("thetaHeader", thetaHeader);
                intent.putExtra("thetaIp", thetaIp);
                startActivity(intent);
                break;
            case R.id.take_photo_btn:

                // Clearing show first keeps onResume and error() from restarting the preview
                // mid-shot. The disabled button blocks a second ShootTask until an error, cancel
                // or thumbnail-error path re-enables it.
                show = false;
                takePhotoBtn.setEnabled(false);
                shootTask = new ShootTask(this, this, this, thetaVersion, thetaHeader);
                // A null or "0" timer shows the progress dialog at once. Otherwise a local
                // countdown runs first; for example "10" gives a 10000 ms timer ticking every 1000
                // ms. In both branches shootTask is executed immediately below, so the countdown
                // only drives this screen's display. Integer.valueOf accepts only digits, which
                // every timerData() entry supplies.
                if (cacheTimer != null && !cacheTimer.equals("0")) {
                    int count = Integer.valueOf(cacheTimer);
                    countDownTimer = new CountDownTimer(count * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division shows whole seconds rounded down; for example, 9420
                            // ms left shows "9".
                            countDownNumberText.setText(String.valueOf(millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            countDownPageLayout.setVisibility(View.GONE);
                            mProgressDialog.show();
                        }
                    };
                    countDownPageLayout.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                } else {
                    mProgressDialog.show();
                }

                // The preview stream is stopped before the shoot task starts, and stays stopped
                // until an error, a cancel or a thumbnail error calls play() again.
                mJpegView.stopPlay(false);
                shootTask.execute(thetaIp);
                break;
            case R.id.btn_stop_count:
                // Sends STOP_TIMIER with a null value, then tears down the local shot. A RUNNING
                // shoot task is cancelled with interruption and dropped. The countdown page is
                // hidden, and the button and preview are restored.
                setSettingTask = new SetSettingTask(this, TakePhotoActivity.STOP_TIMIER, num -> {
                    KLog.e(num);
                }, null, thetaVersion, 0, thetaHeader, settings);
                setSettingTask.execute(thetaIp);
                setList.add(setSettingTask);
                // 停止定时器
                if (shootTask != null && shootTask.getStatus() == AsyncTask.Status.RUNNING) {
                    shootTask.cancel(true);
                    KLog.e(shootTask.isCancelled());
                    shootTask = null;
                }
                // Reached only when the task was not RUNNING, because the branch above nulls a
                // running task; such a task gets timerCancel() instead.
                if (shootTask != null) {
                    shootTask.timerCancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownPageLayout.setVisibility(View.GONE);
                show = true;
                takePhotoBtn.setEnabled(true);
                mJpegView.play();
                break;
            default:
                break;
        }
    }

    /**
     * The popup container and its RecyclerView are inflated once and shared by all seven lists;
     * each call swaps in the adapter for the clicked icon. A new PopupWindow is created each time,
     * 380 px wide, wrap-content high and focusable, and anchored under the icon.
     */
    private void showPopupView(int id) {
        if (frameLayout == null) {
            frameLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.exposure_pop_layout, null);
            recyclerView = frameLayout.findViewById(R.id.recyclerView);
            UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        }
        switch (id) {
            case R.id.self_timer_img:
                // Built only on the first open. initDataCheck marks the cached value, so a pick
                // made during an earlier visit to this screen shows as checked.
                if (timerAdapter == null) {
                    timerDatas = timerData();
                    initDataCheck(timerDatas, cacheTimer);
                    // On a pick it moves the check mark, updates the static cache and label, sends
                    // the TIMER setting and closes the popup. The callback passed to
                    // SetSettingTask writes the value into settings slot 2 when the task invokes
                    // it.
                    timerAdapter = new ExposureAdapter(timerDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(timerDatas, position);
                        cacheTimer = timerDatas.get(position).num;
                        timerText.setText(cacheTimer);
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.TIMER, num -> {
                            KLog.e(num);
                            settings.set(2, timerDatas.get(position).num);
                        }, timerDatas.get(position).num, thetaVersion, 0, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(timerAdapter);
                // Scrolls to the checked entry, or to the top when nothing is checked.
                recyclerView.scrollToPosition(getFocusPosition(timerDatas));
                // The field always holds the most recently shown window, which is the one the
                // item-click lambdas dismiss.
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // ColorDrawable(0) is fully transparent. Giving the window a background lets
                // outside touches dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(timerImg);
                break;
            case R.id.wb_img:
                if (wbAdapter == null) {
                    wbDatas = wbData();
                    initDataCheck(wbDatas, cacheWb);
                    // Same flow as the timer popup, but it sends the WB code and updates cacheWb
                    // and wbText.
                    wbAdapter = new ExposureAdapter(wbDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(wbDatas, position);
                        cacheWb = wbDatas.get(position).num;
                        wbText.setText(cacheWb);
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.WB, num -> {
                            KLog.e(num);
                            settings.set(2, wbDatas.get(position).num);
                        }, wbDatas.get(position).num, thetaVersion, 0, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(wbAdapter);
                recyclerView.scrollToPosition(getFocusPosition(wbDatas));
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(wbImg);
                break;
            case R.id.iso_img:
                if (isoAdapter == null) {
                    isoDatas = isoData();
                    initDataCheck(isoDatas, cacheIso);
                    // Same flow with the ISO code. Unlike the timer, white balance and shutter
                    // popups, this one does not scroll to the checked entry.
                    isoAdapter = new ExposureAdapter(isoDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(isoDatas, position);
                        cacheIso = isoDatas.get(position).num;
                        isoText.setText(cacheIso);
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.ISO, num -> {
                            KLog.e(num);
                            settings.set(2, isoDatas.get(position).num);
                        }, isoDatas.get(position).num, thetaVersion, 0, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(isoAdapter);
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(isoImg);
                break;
            case R.id.shutter_speed_img:
                if (shutterAdapter == null) {
                    shutterDatas = shutterSpeedData();
                    // shutterSpeedData() must run first because it fills shutterSpeedDataMap. The
                    // cached decimal is turned back into its label so it can match a list entry;
                    // for example "0.5" becomes "1/2".
                    initDataCheck(shutterDatas, shutterSpeedDataAdapterReverser(cacheShutter));
                    shutterAdapter = new ExposureAdapter(shutterDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(shutterDatas, position);
                        // The cache and the value sent to the camera use the decimal form, while
                        // the text shows the label. For example, picking "1/60" caches and sends
                        // "0.01666666" and displays "1/60".
                        cacheShutter = shutterSpeedDataAdapter(shutterDatas.get(position).num);
                        shutterText.setText(shutterDatas.get(position).num);
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.KM, num -> {
                            KLog.e(num);
                            settings.set(2, shutterSpeedDataAdapter(shutterDatas.get(position).num));
                        }, shutterSpeedDataAdapter(shutterDatas.get(position).num), thetaVersion, 0, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(shutterAdapter);
                recyclerView.scrollToPosition(getFocusPosition(shutterDatas));
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(shutterImg);
                break;
            case R.id.aperture_img:
                if (apertureAdapter == null) {
                    apertureDatas = apertureData();
                    initDataCheck(apertureDatas, cacheAperture);
                    // Same flow with the APERT code and cacheAperture.
                    apertureAdapter = new ExposureAdapter(apertureDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(apertureDatas, position);
                        cacheAperture = apertureDatas.get(position).num;
                        apertureText.setText(cacheAperture);
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.APERT, num -> {
                            KLog.e(num);
                            settings.set(2, apertureDatas.get(position).num);
                        }, apertureDatas.get(position).num, thetaVersion, 0, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(apertureAdapter);
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(apertureImg);
                break;
            case R.id.mode_img:
                if (modeAdapter == null) {
                    modeDatas = modeData();
                    initDataCheck(modeDatas, cacheMode);
                    // Mode picks change no label. Like exposure and the auto/manual toggle, they
                    // pass 2 instead of 0 as the numeric argument to SetSettingTask.
                    modeAdapter = new ExposureAdapter(modeDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(modeDatas, position);
                        cacheMode = modeDatas.get(position).num;
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.MODE, num -> {
                            KLog.e(num);
                            settings.set(2, modeDatas.get(position).num);
                        }, modeDatas.get(position).num, thetaVersion, 2, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(modeAdapter);
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(modeImg);
                break;
            case R.id.exposure_img:
                if (exposureAdapter == null) {
                    exposureDatas = exposureData();
                    initDataCheck(exposureDatas, cacheExposure);
                    // Same flow as mode, sending the EV code and storing the pick in
                    // cacheExposure.
                    exposureAdapter = new ExposureAdapter(exposureDatas, position -> {
                        KLog.e("点击：" + position);
                        setData(exposureDatas, position);
                        cacheExposure = exposureDatas.get(position).num;
                        setSettingTask = new SetSettingTask(this, TakePhotoActivity.EV, num -> {
                            KLog.e(num);
                            settings.set(2, exposureDatas.get(position).num);
                        }, exposureDatas.get(position).num, thetaVersion, 2, thetaHeader, settings);
                        setSettingTask.execute(thetaIp);
                        setList.add(setSettingTask);
                        popupWindow.dismiss();
                    });
                }
                recyclerView.setAdapter(exposureAdapter);
                popupWindow = new PopupWindow(frameLayout, 380, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.showAsDropDown(exposureImg);
                break;
            default:
                break;
        }
    }


    /**
     * Self-timer choices in seconds. "0" makes the shutter button skip the countdown.
     */
    private List<ExposureAdapterData> timerData() {
        List<ExposureAdapterData> timers = new ArrayList<>();
        ExposureAdapterData timerOff = new ExposureAdapterData("0", false);
        ExposureAdapterData timer3 = new ExposureAdapterData("3", false);
        ExposureAdapterData timer5 = new ExposureAdapterData("5", false);
        ExposureAdapterData timer10 = new ExposureAdapterData("10", false);
        ExposureAdapterData timer15 = new ExposureAdapterData("15", false);
        timers.add(timerOff);
        timers.add(timer3);
        timers.add(timer5);
        timers.add(timer10);
        timers.add(timer15);
        return timers;
    }

    /**
     * "auto" followed by 2000 to 8000 in steps of 200, 32 entries in all, in the order shown.
     */
    private List<ExposureAdapterData> wbData() {
        List<ExposureAdapterData> wbs = new ArrayList<>();
        ExposureAdapterData wbAuto = new ExposureAdapterData("auto", false);
        ExposureAdapterData wb2000 = new ExposureAdapterData("2000", false);
        ExposureAdapterData wb2200 = new ExposureAdapterData("2200", false);
        ExposureAdapterData wb2400 = new ExposureAdapterData("2400", false);
        ExposureAdapterData wb2600 = new ExposureAdapterData("2600", false);
        ExposureAdapterData wb2800 = new ExposureAdapterData("2800", false);
        ExposureAdapterData wb3000 = new ExposureAdapterData("3000", false);
        ExposureAdapterData wb3200 = new ExposureAdapterData("3200", false);
        ExposureAdapterData wb3400 = new ExposureAdapterData("3400", false);
        ExposureAdapterData wb3600 = new ExposureAdapterData("3600", false);
        ExposureAdapterData wb3800 = new ExposureAdapterData("3800", false);
        ExposureAdapterData wb4000 = new ExposureAdapterData("4000", false);
        ExposureAdapterData wb4200 = new ExposureAdapterData("4200", false);
        ExposureAdapterData wb4400 = new ExposureAdapterData("4400", false);
        ExposureAdapterData wb4600 = new ExposureAdapterData("4600", false);
        ExposureAdapterData wb4800 = new ExposureAdapterData("4800", false);
        ExposureAdapterData wb5000 = new ExposureAdapterData("5000", false);
        ExposureAdapterData wb5200 = new ExposureAdapterData("5200", false);
        ExposureAdapterData wb5400 = new ExposureAdapterData("5400", false);
        ExposureAdapterData wb5600 = new ExposureAdapterData("5600", false);
        ExposureAdapterData wb5800 = new ExposureAdapterData("5800", false);
        ExposureAdapterData wb6000 = new ExposureAdapterData("6000", false);
        ExposureAdapterData wb6200 = new ExposureAdapterData("6200", false);
        ExposureAdapterData wb6400 = new ExposureAdapterData("6400", false);
        ExposureAdapterData wb6600 = new ExposureAdapterData("6600", false);
        ExposureAdapterData wb6800 = new ExposureAdapterData("6800", false);
        ExposureAdapterData wb7000 = new ExposureAdapterData("7000", false);
        ExposureAdapterData wb7200 = new ExposureAdapterData("7200", false);
        ExposureAdapterData wb7400 = new ExposureAdapterData("7400", false);
        ExposureAdapterData wb7600 = new ExposureAdapterData("7600", false);
        ExposureAdapterData wb7800 = new ExposureAdapterData("7800", false);
        ExposureAdapterData wb8000 = new ExposureAdapterData("8000", false);
        wbs.add(wbAuto);
        wbs.add(wb2000);
        wbs.add(wb2200);
        wbs.add(wb2400);
        wbs.add(wb2600);
        wbs.add(wb2800);
        wbs.add(wb3000);
        wbs.add(wb3200);
        wbs.add(wb3400);
        wbs.add(wb3600);
        wbs.add(wb3800);
        wbs.add(wb4000);
        wbs.add(wb4200);
        wbs.add(wb4400);
        wbs.add(wb4600);
        wbs.add(wb4800);
        wbs.add(wb5000);
        wbs.add(wb5200);
        wbs.add(wb5400);
        wbs.add(wb5600);
        wbs.add(wb5800);
        wbs.add(wb6000);
        wbs.add(wb6200);
        wbs.add(wb6400);
        wbs.add(wb6600);
        wbs.add(wb6800);
        wbs.add(wb7000);
        wbs.add(wb7200);
        wbs.add(wb7400);
        wbs.add(wb7600);
        wbs.add(wb7800);
        wbs.add(wb8000);
        return wbs;
    }

    /**
     * Five ISO values from 80 to 200.
     */
    private List<ExposureAdapterData> isoData() {
        List<ExposureAdapterData> isos = new ArrayList<>();
        ExposureAdapterData iso80 = new ExposureAdapterData("80", false);
        ExposureAdapterData iso100 = new ExposureAdapterData("100", false);
        ExposureAdapterData iso125 = new ExposureAdapterData("125", false);
        ExposureAdapterData iso160 = new ExposureAdapterData("160", false);
        ExposureAdapterData iso200 = new ExposureAdapterData("200", false);
        isos.add(iso80);
        isos.add(iso100);
        isos.add(iso125);
        isos.add(iso160);
        isos.add(iso200);
        return isos;
    }

    /**
     * Builds 42 labels ordered from 1/800 up to 15 and fills shutterSpeedDataMap with the same 42
     * keys. Fractions become decimals cut to eight places, for example "1/60" to "0.01666666" and
     * "1/1.3" to "0.76923076". Whole or decimal-second labels map to themselves. Every value is
     * distinct, which the reverse lookup relies on. Repeated calls re-put identical entries.
     */
    private List<ExposureAdapterData> shutterSpeedData() {
        List<ExposureAdapterData> shutters = new ArrayList<>();
        ExposureAdapterData shutter1over800 = new ExposureAdapterData("1/800", false);
        ExposureAdapterData shutter1over640 = new ExposureAdapterData("1/640", false);
        ExposureAdapterData shutter1over500 = new ExposureAdapterData("1/500", false);
        ExposureAdapterData shutter1over400 = new ExposureAdapterData("1/400", false);
        ExposureAdapterData shutter1over320 = new ExposureAdapterData("1/320", false);
        ExposureAdapterData shutter1over250 = new ExposureAdapterData("1/250", false);
        ExposureAdapterData shutter1over200 = new ExposureAdapterData("1/200", false);
        ExposureAdapterData shutter1over160 = new ExposureAdapterData("1/160", false);
        ExposureAdapterData shutter1over125 = new ExposureAdapterData("1/125", false);
        ExposureAdapterData shutter1over100 = new ExposureAdapterData("1/100", false);
        ExposureAdapterData shutter1over80 = new ExposureAdapterData("1/80", false);
        ExposureAdapterData shutter1over60 = new ExposureAdapterData("1/60", false);
        ExposureAdapterData shutter1over50 = new ExposureAdapterData("1/50", false);
        ExposureAdapterData shutter1over40 = new ExposureAdapterData("1/40", false);
        ExposureAdapterData shutter1over30 = new ExposureAdapterData("1/30", false);
        ExposureAdapterData shutter1over25 = new ExposureAdapterData("1/25", false);
        ExposureAdapterData shutter1over20 = new ExposureAdapterData("1/20", false);
        ExposureAdapterData shutter1over15 = new ExposureAdapterData("1/15", false);
        ExposureAdapterData shutter1over13 = new ExposureAdapterData("1/13", false);
        ExposureAdapterData shutter1over10 = new ExposureAdapterData("1/10", false);
        ExposureAdapterData shutter1over8 = new ExposureAdapterData("1/8", false);
        ExposureAdapterData shutter1over6 = new ExposureAdapterData("1/6", false);
        ExposureAdapterData shutter1over5 = new ExposureAdapterData("1/5", false);
        ExposureAdapterData shutter1over4 = new ExposureAdapterData("1/4", false);
        ExposureAdapterData shutter1over3 = new ExposureAdapterData("1/3", false);
        ExposureAdapterData shutter1over2_5 = new ExposureAdapterData("1/2.5", false);
        ExposureAdapterData shutter1over2 = new ExposureAdapterData("1/2", false);
        ExposureAdapterData shutter1over1_6 = new ExposureAdapterData("1/1.6", false);
        ExposureAdapterData shutter1over1_3 = new ExposureAdapterData("1/1.3", false);
        ExposureAdapterData shutterSec1 = new ExposureAdapterData("1", false);
        ExposureAdapterData shutterSec1_3 = new ExposureAdapterData("1.3", false);
        ExposureAdapterData shutterSec1_6 = new ExposureAdapterData("1.6", false);
        ExposureAdapterData shutterSec2 = new ExposureAdapterData("2", false);
        ExposureAdapterData shutterSec2_5 = new ExposureAdapterData("2.5", false);
        ExposureAdapterData shutterSec3_2 = new ExposureAdapterData("3.2", false);
        ExposureAdapterData shutterSec4 = new ExposureAdapterData("4", false);
        ExposureAdapterData shutterSec5 = new ExposureAdapterData("5", false);
        ExposureAdapterData shutterSec6 = new ExposureAdapterData("6", false);
        ExposureAdapterData shutterSec8 = new ExposureAdapterData("8", false);
        ExposureAdapterData shutterSec10 = new ExposureAdapterData("10", false);
        ExposureAdapterData shutterSec13 = new ExposureAdapterData("13", false);
        ExposureAdapterData shutterSec15 = new ExposureAdapterData("15", false);
        shutters.add(shutter1over800);
        shutters.add(shutter1over640);
        shutters.add(shutter1over500);
        shutters.add(shutter1over400);
        shutters.add(shutter1over320);
        shutters.add(shutter1over250);
        shutters.add(shutter1over200);
        shutters.add(shutter1over160);
        shutters.add(shutter1over125);
        shutters.add(shutter1over100);
        shutters.add(shutter1over80);
        shutters.add(shutter1over60);
        shutters.add(shutter1over50);
        shutters.add(shutter1over40);
        shutters.add(shutter1over30);
        shutters.add(shutter1over25);
        shutters.add(shutter1over20);
        shutters.add(shutter1over15);
        shutters.add(shutter1over13);
        shutters.add(shutter1over10);
        shutters.add(shutter1over8);
        shutters.add(shutter1over6);
        shutters.add(shutter1over5);
        shutters.add(shutter1over4);
        shutters.add(shutter1over3);
        shutters.add(shutter1over2_5);
        shutters.add(shutter1over2);
        shutters.add(shutter1over1_6);
        shutters.add(shutter1over1_3);
        shutters.add(shutterSec1);
        shutters.add(shutterSec1_3);
        shutters.add(shutterSec1_6);
        shutters.add(shutterSec2);
        shutters.add(shutterSec2_5);
        shutters.add(shutterSec3_2);
        shutters.add(shutterSec4);
        shutters.add(shutterSec5);
        shutters.add(shutterSec6);
        shutters.add(shutterSec8);
        shutters.add(shutterSec10);
        shutters.add(shutterSec13);
        shutters.add(shutterSec15);
        shutterSpeedDataMap.put("1/800", "0.00125");
        shutterSpeedDataMap.put("1/640", "0.0015625");
        shutterSpeedDataMap.put("1/500", "0.002");
        shutterSpeedDataMap.put("1/400", "0.0025");
        shutterSpeedDataMap.put("1/320", "0.003125");
        shutterSpeedDataMap.put("1/250", "0.004");
        shutterSpeedDataMap.put("1/200", "0.005");
        shutterSpeedDataMap.put("1/160", "0.00625");
        shutterSpeedDataMap.put("1/125", "0.008");
        shutterSpeedDataMap.put("1/100", "0.01");
        shutterSpeedDataMap.put("1/80", "0.0125");
        shutterSpeedDataMap.put("1/60", "0.01666666");
        shutterSpeedDataMap.put("1/50", "0.02");
        shutterSpeedDataMap.put("1/40", "0.025");
        shutterSpeedDataMap.put("1/30", "0.03333333");
        shutterSpeedDataMap.put("1/25", "0.04");
        shutterSpeedDataMap.put("1/20", "0.05");
        shutterSpeedDataMap.put("1/15", "0.06666666");
        shutterSpeedDataMap.put("1/13", "0.07692307");
        shutterSpeedDataMap.put("1/10", "0.1");
        shutterSpeedDataMap.put("1/8", "0.125");
        shutterSpeedDataMap.put("1/6", "0.16666666");
        shutterSpeedDataMap.put("1/5", "0.2");
        shutterSpeedDataMap.put("1/4", "0.25");
        shutterSpeedDataMap.put("1/3", "0.33333333");
        shutterSpeedDataMap.put("1/2.5", "0.4");
        shutterSpeedDataMap.put("1/2", "0.5");
        shutterSpeedDataMap.put("1/1.6", "0.625");
        shutterSpeedDataMap.put("1/1.3", "0.76923076");
        shutterSpeedDataMap.put("1", "1");
        shutterSpeedDataMap.put("1.3", "1.3");
        shutterSpeedDataMap.put("1.6", "1.6");
        shutterSpeedDataMap.put("2", "2");
        shutterSpeedDataMap.put("2.5", "2.5");
        shutterSpeedDataMap.put("3.2", "3.2");
        shutterSpeedDataMap.put("4", "4");
        shutterSpeedDataMap.put("5", "5");
        shutterSpeedDataMap.put("6", "6");
        shutterSpeedDataMap.put("8", "8");
        shutterSpeedDataMap.put("10", "10");
        shutterSpeedDataMap.put("13", "13");
        shutterSpeedDataMap.put("15", "15");
        return shutters;
    }

    /**
     * Returns null for a label not in the map, or when called before shutterSpeedData() has filled
     * it.
     */
    private String shutterSpeedDataAdapter(String key) {
        return shutterSpeedDataMap.get(key);
    }

    /**
     * Linear scan of the map. Because every value is unique, HashMap iteration order cannot change
     * the answer. A null value or no match returns null, which leaves the shutter list with
     * nothing checked.
     */
    private String shutterSpeedDataAdapterReverser(String value) {
        for (String key : shutterSpeedDataMap.keySet()) {
            if (shutterSpeedDataMap.get(key).equals(value)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Three aperture values; these strings are both displayed and sent as-is.
     */
    private List<ExposureAdapterData> apertureData() {
        List<ExposureAdapterData> apertures = new ArrayList<>();
        ExposureAdapterData aperture2_1 = new ExposureAdapterData("2.1", false);
        ExposureAdapterData aperture3_5 = new ExposureAdapterData("3.5", false);
        ExposureAdapterData aperture5_6 = new ExposureAdapterData("5.6", false);
        apertures.add(aperture2_1);
        apertures.add(aperture3_5);
        apertures.add(aperture5_6);
        return apertures;
    }

    /**
     * The display strings are also the values sent to the camera; "off" is the same value the
     * auto/manual toggle sends.
     */
    private List<ExposureAdapterData> modeData() {
        List<ExposureAdapterData> modes = new ArrayList<>();
        ExposureAdapterData modeOff = new ExposureAdapterData("off", false);
        ExposureAdapterData modeHdr = new ExposureAdapterData("hdr", false);
        ExposureAdapterData modeDrComp = new ExposureAdapterData("DR Comp", false);
        ExposureAdapterData modeNoiseReduction = new ExposureAdapterData("Noise Reduction", false);
        modes.add(modeOff);
        modes.add(modeHdr);
        modes.add(modeDrComp);
        modes.add(modeNoiseReduction);
        return modes;
    }

    /**
     * Thirteen exposure steps from -2.0 to 2.0 in thirds, kept as strings with one decimal place.
     */
    private List<ExposureAdapterData> exposureData() {
        List<ExposureAdapterData> modes = new ArrayList<>();
        ExposureAdapterData evMinus2_0 = new ExposureAdapterData("-2.0", false);
        ExposureAdapterData evMinus1_7 = new ExposureAdapterData("-1.7", false);
        ExposureAdapterData evMinus1_3 = new ExposureAdapterData("-1.3", false);
        ExposureAdapterData evMinus1_0 = new ExposureAdapterData("-1.0", false);
        ExposureAdapterData evMinus0_7 = new ExposureAdapterData("-0.7", false);
        ExposureAdapterData evMinus0_3 = new ExposureAdapterData("-0.3", false);
        ExposureAdapterData ev0_0 = new ExposureAdapterData("0.0", false);
        ExposureAdapterData ev0_3 = new ExposureAdapterData("0.3", false);
        ExposureAdapterData ev0_7 = new ExposureAdapterData("0.7", false);
        ExposureAdapterData ev1_0 = new ExposureAdapterData("1.0", false);
        ExposureAdapterData ev1_3 = new ExposureAdapterData("1.3", false);
        ExposureAdapterData ev1_7 = new ExposureAdapterData("1.7", false);
        ExposureAdapterData ev2_0 = new ExposureAdapterData("2.0", false);
        modes.add(evMinus2_0);
        modes.add(evMinus1_7);
        modes.add(evMinus1_3);
        modes.add(evMinus1_0);
        modes.add(evMinus0_7);
        modes.add(evMinus0_3);
        modes.add(ev0_0);
        modes.add(ev0_3);
        modes.add(ev0_7);
        modes.add(ev1_0);
        modes.add(ev1_3);
        modes.add(ev1_7);
        modes.add(ev2_0);
        return modes;
    }

    /**
     * Checks only the first entry equal to focus and leaves the other flags as they are. It is
     * used only on freshly built lists where every flag is false. A null focus matches nothing,
     * because String.equals(null) is false.
     */
    private void initDataCheck(List<ExposureAdapterData> list, String focus) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).num.equals(focus)) {
                list.get(i).check = true;
                break;
            }
        }
    }

    /**
     * Leaves exactly one entry checked. Entries are copied to list2 and back into the same list
     * object the adapter holds, so order and elements stay the same. Example: position 2 of the
     * timer list checks "5" and clears "0", "3", "10" and "15".
     */
    private void setData(List<ExposureAdapterData> list, int position) {
        List<ExposureAdapterData> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).check = (i == position);
            list2.add(list.get(i));
        }
        list.clear();
        list.addAll(list2);
    }

    /**
     * Returns the index of the first checked entry, or 0 when none is checked. Example: with "10"
     * checked in the timer list it returns 3.
     */
    private int getFocusPosition(List<ExposureAdapterData> list) {
        int focusPosition = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).check) {
                focusPosition = i;
                break;
            }
        }
        return focusPosition;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100 with result 20, it disconnects Wi-Fi when WifiUtils.isTheta reports the
        // current network. It keeps data as the result intent, attaches the settings under
        // "setList", relays code 20 and finishes. data must be non-null here, or
        // putStringArrayListExtra throws.
        if (requestCode == 100 && resultCode == 20) {
            if (WifiUtils.isTheta(getApplicationContext())) {
                WifiUtils.DisWiFi(getApplicationContext());
            }
            isResult = true;
            intent = data;
            intent.putStringArrayListExtra("setList", settings);
            setResult(20, intent);
            finish();
        } else if (requestCode == 100 && resultCode == 11) {
            show = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The non-short-circuit & evaluates both operands, which is harmless for two booleans.
        // isResult is true only after onActivityResult stored intent, so intent is non-null here.
        if (keyCode == KeyEvent.KEYCODE_BACK & isResult) {
            intent.putStringArrayListExtra("setList", settings);
            setResult(20, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a shot is in progress show is false, so returning to the screen neither shows the
        // dialog nor restarts the preview.
        if (show) {
            mProgressDialog.show();
            mJpegView.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed so it is not left attached while the activity is in the
        // background, and the stream is stopped with stopPlay(true).
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mJpegView.stopPlay(true);
    }

    @Override
    public void startSource(MJpegInputStream jpegInputStream) {
        this.jpegInputStream = jpegInputStream;
        if (jpegInputStream != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mJpegView.setSource(jpegInputStream);
        } else {
            if (thetaHeader == null || thetaHeader.isEmpty()) {
                setImageCaptureMode();
            } else {
                showLiveNet();
            }
        }
    }

    @Override
    public void readTake(String fileId) {
        ImageRow temp = new ImageRow(Parcel.obtain());
        temp.setFileId(fileId);
        temp.setIsLoadingTheta(true);
        getThumbnailSuccess(temp);
        KLog.e("Orvetest init thetainfo =" + temp.getThetaInfoId());
    }

    @Override
    public void takeError(String errorMsg) {
        KLog.e(errorMsg);
        takePhotoBtn.setEnabled(true);
        show = true;
        mJpegView.reset();
        Toast.makeText(getApplicationContext(), R.string.take_photo_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getResult(ArrayList<String> object) {
        KLog.e("得到设置:" + object);
        settings = object;
        getSetting = true;
        if (settings.get(3) != null && settings.get(3).equals("Noise Reduction")) {
        } else if (settings.get(3) != null && settings.get(3).equals("DR Comp")) {
        } else if (settings.get(3) != null && settings.get(3).equals("hdr")) {
        }
        initView();
    }

    private void initView() {
        // CheckedTextView does not change its own state on click, so it is toggled here before
        // being read. Each initView call installs a fresh listener, replacing the previous one.
        autoCheck.setOnClickListener(v -> {
            autoCheck.toggle();
            if (autoCheck.isChecked()) {
                setManualMenuVisibility(View.GONE);
                setAutoMenuVisbility(View.VISIBLE);
                // Both branches need the padded settings list, send "off" with numeric argument 2,
                // and have their callback write "off" into slot 2. They differ only in the AUTO or
                // MANUAL code and in which icons are shown.
                settings.set(0, thetaModel);
                setSettingTask = new SetSettingTask(this, TakePhotoActivity.AUTO, num -> {
                    KLog.e(num);
                    settings.set(2, "off");
                }, "off", thetaVersion, 2, thetaHeader, settings);
                setSettingTask.execute(thetaIp);
                setList.add(setSettingTask);
            } else {
                setManualMenuVisibility(View.VISIBLE);
                setAutoMenuVisbility(View.GONE);
                settings.set(0, thetaModel);
                setSettingTask = new SetSettingTask(this, TakePhotoActivity.MANUAL, num -> {
                    KLog.e(num);
                    settings.set(2, "off");
                }, "off", thetaVersion, 2, thetaHeader, settings);
                setSettingTask.execute(thetaIp);
                setList.add(setSettingTask);
            }
        });
        // Restores the labels from the static caches and shows an empty label where nothing was
        // picked.
        timerText.setText((cacheTimer != null) ? cacheTimer : "");
        wbText.setText((cacheWb != null) ? cacheWb : "");
        isoText.setText((cacheIso != null) ? cacheIso : "");
        shutterText.setText((cacheShutter != null) ? cacheShutter : "");
        apertureText.setText((cacheAperture != null) ? cacheAperture : "");
    }

    /**
     * The manual controls are the white balance, ISO, shutter and aperture icons with their
     * labels; the timer stays visible in both modes.
     */
    private void setManualMenuVisibility(int isVisiable) {
        wbImg.setVisibility(isVisiable);
        isoImg.setVisibility(isVisiable);
        shutterImg.setVisibility(isVisiable);
        apertureImg.setVisibility(isVisiable);

        wbText.setVisibility(isVisiable);
        isoText.setVisibility(isVisiable);
        shutterText.setVisibility(isVisiable);
        apertureText.setVisibility(isVisiable);
    }

    /**
     * Auto mode exposes only the mode and exposure icons.
     */
    private void setAutoMenuVisbility(int isVisiable) {
        modeImg.setVisibility(isVisiable);
        exposureImg.setVisibility(isVisiable);
    }

    @Override
    public void error() {
        KLog.e("error");
        if (show) {
            if (thetaHeader == null || thetaHeader.isEmpty()) {
                setImageCaptureMode();
            } else {
                showLiveNet();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.e("start cancel ");
        // Stops the local countdown so onFinish cannot touch views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Same teardown as the stop button: a RUNNING shoot task is cancelled with interruption;
        // otherwise timerCancel() is called on a task that exists.
        if (shootTask != null && shootTask.getStatus() == AsyncTask.Status.RUNNING) {
            shootTask.cancel(true);
            KLog.e(shootTask.isCancelled());
            shootTask = null;
        }
        if (shootTask != null) {
            shootTask.timerCancel();
        }
        if (getSettingTask1 != null && getSettingTask1.getStatus() == AsyncTask.Status.RUNNING) {
            getSettingTask1.cancel(true);
            getSettingTask1 = null;
        }
        // Running setting and live-view tasks are cancelled with interruption and their slots
        // nulled; entries that are pending or finished are left as they are.
        for (int i = 0; i < setList.size(); i++) {
            if (setList.get(i) != null && setList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                setList.get(i).cancel(true);
                setList.set(i, null);
            }
        }
        for (int i = 0; i < showList.size(); i++) {
            if (showList.get(i) != null && showList.get(i).getStatus() == AsyncTask.Status.RUNNING) {
                showList.get(i).cancel(true);
                showList.set(i, null);
            }
        }
        KLog.e("cancel all");
    }

    @Override
    public void getThumbnailError() {
        // runOnUiThread lets this callback come from any thread, since the views must be touched
        // on the main thread. It restores the button, the show flag and the preview so the user
        // can shoot again.
        runOnUiThread(() -> {
            show = true;
            takePhotoBtn.setEnabled(true);
            mProgressDialog.dismiss();
            mJpegView.play();
        });
    }

    @Override
    public void getThumbnailSuccess(ImageRow imageRow) {
        // Posts a GetThetaEvent tagged RE_TAKE on the default EventBus. The event carries the
        // image row, the position and project identifiers, and the camera version and settings. It
        // also carries the header, address and credentials, so a subscriber has the shot and the
        // connection details after this screen closes.
        EventBus.getDefault().post(new GetThetaEvent(TakePhotoActivity.RE_TAKE,
                imageRow,
                standingPositionUUID,
                floorPlanPictureId,
                locationId,
                projectName,
                projectId,
                thetaVersion,
                settings,
                thetaHeader,
                thetaIp,
                thetaUserName,
                thetaPassword));
        // The dialog is dismissed on the main thread before the activity finishes.
        runOnUiThread(() -> mProgressDialog.dismiss());
        finish();
    }
}
