/*
 * Runs as a sticky foreground service with three polling loops against a server at BaseUrl.wifiIp
 * port 8080, each loop on its own HandlerThread. One loop asks getProcessingFile for the current
 * state, rewrites the ongoing notification and posts ServerConnectEvent. Another fetches the
 * getShoudUploadThetaList entries every 30 seconds and uploads the matching local theta image for
 * each. The third probes getFaroState every 5 seconds and posts FaroConnectStateEvent.
 * onStartCommand creates the loops only once, and onDestroy cancels the in-flight call and quits
 * all three loopers.
 */
package com.nordelin.pointcloud.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.FaroConnectStateEvent;
import com.nordelin.pointcloud.event.ServerConnectEvent;
import com.nordelin.pointcloud.greendao.ThetaDao;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;
import com.nordelin.pointcloud.retrofit.response.FaroInfoResponse;
import com.nordelin.pointcloud.utils.IpGetUtil;
import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.GetFileImg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class WinServerService extends BaseService {

    @Inject
    ScanApi mScanApi;
    /**
     * Gson instances are thread-safe, so the faroHandler loop and the OkGo converters running on
     * other threads can share this one.
     */
    private Gson gson = new Gson();

    private NotificationManager mNManager;

    /**
     * Drives the status loop, where each message runs getFaroState and the response callback posts
     * the next message; a non-null value also tells onStartCommand that the loops already exist.
     */
    private Handler handler;
    /**
     * Holds the most recent status request so onDestroy can cancel it; each getFaroState call
     * overwrites it.
     */
    private Call call;
    private Handler thetaHandler;
    private Handler faroHandler;
    /**
     * Created in init and used by the upload loop to find local image rows by standing-position
     * UUID.
     */
    private ThetaDao mThetaDao;

    /**
     * Kept as a field so the status callbacks can change the title, text and time on the same
     * builder and post it again.
     */
    private Notification.Builder builder;

    @Override
    public void init() {
        // Dagger fills mScanApi from the application's component, so this has to run before
        // mScanApi is read.
        DaggerServiceComponent.builder().appComponent(((App) getApplication()).getAppComponent())
                .build().inject(this);
        mThetaDao = new ThetaDao();
    }

    Notification notification;
    /**
     * Notification ID for every startForeground call in this class; because the ID is the same
     * each time, each call replaces the one notification instead of adding another.
     */
    int flags = 51;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command, so the notification is rebuilt and the service promoted to
        // foreground again even when the loops are already running.
        initNotification();
        if (handler != null) {
            return Service.START_STICKY;
        }
        //获取软件服务器信息
        HandlerThread handlerThread = new HandlerThread("getProcessingFile");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    getFaroState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The first status poll runs after 5 seconds; after that the okhttp callbacks schedule the
        // next one 1 second after each answer or failure.
        handler.sendMessageDelayed(Message.obtain(), 5000);

        //循环检测全景图片是否需要同步到服务器
        HandlerThread thetaHandlerThread = new HandlerThread("getShoudUploadThetaList");
        thetaHandlerThread.start();
        thetaHandler = new Handler(thetaHandlerThread.getLooper());
        thetaHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This blocking fetch runs on the theta thread, and an error yields an empty list,
                // so the round just waits for the next one.
                List<FaroInfoListRespone.DataBean> list = getServerFaroList();

                // Uploads run one after another and block, so a long batch pushes back the next
                // fetch, whose 30-second delay counts from the end of the round.
                for (FaroInfoListRespone.DataBean dataBean : list) {
                    //上传到服务器
                    uploadThetaToWinServer(dataBean);
                }

                try {
                    thetaHandler.postDelayed(this, 30 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);

        // Reached only on the first onStartCommand, so one set of threads and loops is kept in
        // the fields and stopped in onDestroy.
        initFaroHandler();

        KLog.i("onStartCommand " + call);
        return Service.START_STICKY;
    }

    private void initFaroHandler() {
        // The short timeouts bound a probe to at most 5 seconds to connect and 10 seconds per read
        // before the catch reports a false state.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        // The request is built once, so this probe keeps the BaseUrl.wifiIp value it had when the
        // loop started.
        Request request = new Request.Builder().url(BaseUrl.redirect("http://" + BaseUrl.wifiIp + ":8080/server/file/getFaroState")).build();

        HandlerThread faroHandlerThread = new HandlerThread("getShoudUploadThetaList");
        faroHandlerThread.start();
        faroHandler = new Handler(faroHandlerThread.getLooper());
        faroHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String wifi = IpGetUtil.getWifiRouteIPAddress(MyAppclication.getInstance());

                    if (!wifi.equals("192.168.8.1")) {
                        faroHandler.postDelayed(this, 5 * 1000);
                        return;
                    }

                    // execute blocks this loop's thread until an answer arrives or a timeout
                    // fires.
                    Response response = mOkHttpClient.newCall(request).execute();

                    if (response.isSuccessful()) {
                        FaroInfoResponse netResponse = gson.fromJson(response.body().string(),
                                FaroInfoResponse.class);
                        // A 2xx reply still reports disconnected unless its code equals
                        // BaseResponse.SUCCESS, and the server message goes with the event either
                        // way; non-2xx replies post no event.
                        if (netResponse.code == BaseResponse.SUCCESS) {
                            EventBus.getDefault().post(new FaroConnectStateEvent(true,netResponse.message));
                        } else {
                            EventBus.getDefault().post(new FaroConnectStateEvent(false,netResponse.message));
                        }
                    }
                } catch (Exception e) {
                    // Timeouts, IO errors and JSON failures all end here and are reported as a
                    // disconnected state.
                    KLog.e(e);
                    EventBus.getDefault().post(new FaroConnectStateEvent(false,"检测连接超时"));
                }
                try {
                    // This runs after success and after the catch, which keeps the 5-second
                    // cadence; the early return above schedules its own retry.
                    faroHandler.postDelayed(this, 5 * 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 5000);
    }

    private void uploadThetaToWinServer(FaroInfoListRespone.DataBean dataBean) {
        // Only the first row for the UUID is used; with no rows nothing is sent.
        List<ImageRow> imageRows = mThetaDao.findLocationAllByUUID(dataBean.getStandingPositionUUID());

        if (imageRows.size() > 0) {
            try {
                ImageRow imageRow = imageRows.get(0);
                // For example, project "A" and file "x.jpg" give PROJECT_PATH + "A/thetas/x.jpg";
                // if the file is missing, no upload is sent and nothing is logged.
                File file = new File(GetFileImg.PROJECT_PATH + imageRow.getProjectName() + "/thetas/" + imageRow.getOriginalFileName());
                if (file.exists()) {
                    // Multipart POST carrying the UUID, the file name and the file, tagged with
                    // this service so that cancelTag in onDestroy can abort it.
                    com.lzy.okgo.adapter.Call<FaroInfoListRespone> faroInfo =
                            OkGo.<FaroInfoListRespone>post(BaseUrl.redirect("http://" + BaseUrl.wifiIp + ":8080/server/file/uploadTheta"))
                                    .tag(this)
                                    .params("standingPositionUUID", imageRow.getStandingPositionUUID())
                                    .params("fileName", imageRow.getOriginalFileName())
                                    .params("file", file)
                                    .converter(new Converter<FaroInfoListRespone>() {
                                        @Override
                                        public FaroInfoListRespone convertResponse(Response response) throws Throwable {
                                            FaroInfoListRespone netResponse = gson.fromJson(response.body().string(),
                                                    FaroInfoListRespone.class);

                                            return netResponse;
                                        }
                                    })
                                    .adapt();

                    // The call runs synchronously on the theta thread, and its parsed reply is not
                    // examined.
                    faroInfo.execute();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取软件服务器中所有待上传的文件
     */
    private List<FaroInfoListRespone.DataBean> getServerFaroList() {
        // Starts empty and is returned as is on any failure, so callers always get a list, never
        // null.
        List<FaroInfoListRespone.DataBean> dataBeans = new ArrayList<>();
        try {
            // wifiIp is read on each call, so unlike the faroHandler probe this fetch uses the
            // current address.
            String ipAddress = BaseUrl.wifiIp;
            String url = BaseUrl.redirect("http://" + ipAddress + ":8080/server/file/getShoudUploadThetaList");

            com.lzy.okgo.adapter.Call<FaroInfoListRespone> faroInfo =
                    OkGo.<FaroInfoListRespone>get(url)
                            .tag(this)
                            .converter(new Converter<FaroInfoListRespone>() {
                                @Override
                                public FaroInfoListRespone convertResponse(Response response) throws Throwable {
                                    FaroInfoListRespone netResponse = gson.fromJson(response.body().string(),
                                            FaroInfoListRespone.class);

                                    return netResponse;
                                }
                            })
                            .adapt();

            com.lzy.okgo.model.Response<FaroInfoListRespone> response = faroInfo.execute();
            if (response.isSuccessful()) {
                FaroInfoListRespone netResponse = response.body();

                // A null data list makes addAll throw, and the catch then returns the empty list.
                dataBeans.addAll(netResponse.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataBeans;
    }

    private void initNotification() {
        mNManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        String channelID = "my_channel_01";
        String channelName = "channel_name";

        // The same one-argument builder is used on all versions; on Android O and later the
        // channel id set below ties it to the channel.
        builder = new Notification.Builder(this);

        builder.setSmallIcon(R.mipmap.ic_launcher_app);
        builder.setContentTitle("连接状态");
        builder.setShowWhen(true);
        builder.setOngoing(true);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, DeviceConnectActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setSound(null);
        // 当设备为 26 之后
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("description");
            //设置指示灯下面的边框颜色，这里暂时设置为false
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setSound(null, null);
            mNManager.createNotificationChannel(mChannel);

            //给builder设置通道id
            builder.setChannelId(channelID);
        }

        notification = builder.build();
        // This replaces the flags from build() with the ongoing flag, and the next two add
        // no-clear and foreground-service so the user can't swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 将此通知放到通知栏的"Ongoing"即"正在运行"组中
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        startForeground(flags, notification);
    }

    /**
     * The method only enqueues the request, so the lock is held briefly; the callbacks below run
     * later on OkHttp's threads.
     */
    private synchronized void getFaroState() {
        String ipAddress = BaseUrl.wifiIp;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(BaseUrl.redirect("http://" + ipAddress + ":8080/server/file/getProcessingFile")).build();

        call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call comes from onDestroy, and returning without a new message ends
                // the status loop there.
                if (call.isCanceled()) {
                } else {
                    // On a network failure the notification shows the error, subscribers get code
                    // -1, and the next poll is queued for 1 second later.
                    builder.setContentTitle("连接状态");
                    builder.setContentText("无法连接到服务器");
                    builder.setWhen(System.currentTimeMillis());
                    startForeground(flags, builder.build());
                    EventBus.getDefault().post(new ServerConnectEvent("无法连接到服务器", -1));
                    handler.sendMessageDelayed(Message.obtain(), 1000);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        FaroInfoResponse netResponse = gson.fromJson(response.body().string(), FaroInfoResponse.class);
                        String message = netResponse.message;
                        // Messages longer than 60 characters are cut to their first 59; an
                        // 80-character message shows characters 0 to 58.
                        if (netResponse.message != null && netResponse.message.length() > 60)
                            message = netResponse.message.substring(0, 59);

                        builder.setContentTitle("任务状态");
                        builder.setContentText(message);
                        builder.setWhen(System.currentTimeMillis());
                        startForeground(flags, builder.build());
                        // Once a 2xx body parses, the event reports connected with code 0 whatever
                        // netResponse.code is, and it carries the full response for subscribers.
                        ServerConnectEvent connectEvent = new ServerConnectEvent("服务已连接", 0);
                        connectEvent.faroInfoResponse = netResponse;
                        EventBus.getDefault().post(connectEvent);

                        if (netResponse.code == 0) {
                            KLog.e("状态 " + netResponse.message);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // This runs for any HTTP status, and also after a parse error, so polling
                // continues every second after each answer.
                handler.sendMessageDelayed(Message.obtain(), 1000);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling makes the pending callback see isCanceled, so it schedules no further poll.
        if (call != null)
            call.cancel();

        KLog.i("onDestroy " + call);
        // Quitting the loopers ends the three HandlerThreads and drops any messages still queued.
        handler.getLooper().quit();
        handler.removeCallbacksAndMessages(null);
        // Aborts any OkGo list fetch or upload still tagged with this service.
        OkGo.getInstance().cancelTag(this);
        thetaHandler.getLooper().quit();
        thetaHandler.removeCallbacksAndMessages(null);
        faroHandler.getLooper().quit();
        faroHandler.removeCallbacksAndMessages(null);

        // Removes the foreground notification; cancelAll also clears any other notification this
        // app has shown.
        stopForeground(true);
        mNManager.cancelAll();
    }
}
