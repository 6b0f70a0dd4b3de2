/*
 * Builds the settings screen from the preference_settings resource and keeps each list
 * preference's summary matched to its stored value. onCreate injects the ScanApi through the
 * application's component and then loads the preferences. onViewCreated fills the summaries from
 * the default shared preferences and installs change listeners that update the summary; the server
 * and language listeners also report to the SetFragListen host. Tapping the version entry runs
 * getAppVersion, which queries the server on an io thread and passes a result code to a subject
 * observed on the main thread, where the dialog or toast is shown. The network subscription is
 * disposed in onDestroy.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.event.DownApkEvent;
import com.nordelin.pointcloud.mvp.model.entity.AppVersion;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.utils.Util;
import com.jess.arms.base.App;
import com.jess.arms.utils.AppLanguageUtils;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 根据当前的 preference_settings.xml 设置内容，生成 Preference 配置界面
 * <p>
 * ================================================
 */

public class SettingsFragment extends PreferenceFragment {
    //软件版本信息
    private AppVersion appVersion;
    /**
     * Holds the latest version request so onDestroy can cancel it; each tap of the version entry
     * overwrites it with a new request.
     */
    private Disposable mDisposable;
    /**
     * Filled by the component in onCreate, and getAppVersion needs it before it can build the
     * request.
     */
    @Inject
    ScanApi mScanApi;
    /**
     * Receives server and language changes; setListen must be called before the user changes
     * either of those preferences, because both listeners call it directly.
     */
    private SetFragListen mListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before any preference click can reach getAppVersion, so
        // mScanApi is set by the time the version query is built.
        DaggerServiceComponent
                .builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);

        // Set before addPreferencesFromResource so the preferences it loads are read and written
        // in private mode.
        getPreferenceManager().setSharedPreferencesMode(Context.MODE_PRIVATE);// 私有数据
        addPreferencesFromResource(R.xml.preference_settings);
    }

    public void setListen(SetFragListen mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //统一切换至用户曾经设置过的语言
        AppLanguageUtils.attachBaseContext(getActivity().getApplication(), "");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The summary shows the installed version from Util.appVersion; the click handler returns
        // true so the click counts as handled.
        Preference faroName = findPreference("app_version");
        faroName.setSummary(Util.appVersion(getActivity().getApplication()));
        //点击检查版本更新
        faroName.setOnPreferenceClickListener(preference -> {
            getAppVersion();
            return true;
        });

        //选择服务器环境
        final String netTypeStr = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication()).getString("choose_net_type", "2");
        Preference netType = findPreference("choose_net_type");
        if (netTypeStr.equals("1")) {
            netType.setSummary(getString(R.string.current_server, getString(R.string.germany)));
        } else if (netTypeStr.equals("2")) {
            netType.setSummary(getString(R.string.current_server, getString(R.string.chinese)));
        }
        // Returning true lets the preference store newValue after the summary is updated.
        // BaseUrl.changeNet then receives the new value and the host is told that settings
        // changed.
        netType.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue.equals("1")) {
                netType.setSummary(getString(R.string.current_server, getString(R.string.germany)));
            } else if (newValue.equals("2")) {
                netType.setSummary(getString(R.string.current_server, getString(R.string.chinese)));
            }
            netType.setDefaultValue(newValue);
            BaseUrl.changeNet((String) newValue);
            mListener.isChange(true);
            return true;
        });

        //选择语言环境
        final String languageTypeStr = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication()).getString("choose_language_type", "2");
        Preference languageType = findPreference("choose_language_type");
        if (languageTypeStr.equals("zh")) {
            languageType.setSummary("中文");
        } else if (languageTypeStr.equals("en")) {
            languageType.setSummary("English");
        }
        // Applies the new language to the application, then calls reCreate on the host and only
        // after that reports the change; returning true stores the value.
        languageType.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue.equals("zh")) {
                languageType.setSummary("中文");
            } else if (newValue.equals("en")) {
                languageType.setSummary("English");
            }
            languageType.setDefaultValue(newValue);
            AppLanguageUtils.changeAppLanguage(getActivity().getApplication(), newValue.toString());
            mListener.reCreate();
            mListener.isChange(true);
            return true;
        });

        //设置尺寸测量点显示
        final String sizeTypeStr = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication()).getString("set_size_type", "2");
        Preference sizeTypePer = findPreference("set_size_type");
        if (sizeTypeStr.equals("1")) {
            sizeTypePer.setSummary(getString(R.string.yes));
        } else if (sizeTypeStr.equals("2")) {
            sizeTypePer.setSummary(getString(R.string.no));
        }
        sizeTypePer.setOnPreferenceChangeListener((preference, newValue) -> {
            if (newValue.equals("1")) {
                sizeTypePer.setSummary(getString(R.string.yes));
            } else if (newValue.equals("2")) {
                sizeTypePer.setSummary(getString(R.string.no));
            }
            sizeTypePer.setDefaultValue(newValue);
            return true;
        });
    }

    //获取版本信息
    public void getAppVersion() {
        // The subject carries 1 when the server version differs from the installed one and 2 when
        // they match. Because it is observed on the main thread, the dialog and toast are built
        // there while the request itself runs on io.
        PublishSubject<Integer> subject = PublishSubject.create();
        subject.observeOn(AndroidSchedulers.mainThread()).subscribe(i -> {
            if (i == 1) {
                // The update button posts a DownApkEvent on the default EventBus and the neutral
                // button only closes the dialog; setCancelable(false) stops back from dismissing
                // it.
                new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.app_version)).setCancelable(false)
                        .setMessage(appVersion.getUpInfo()).setPositiveButton(getString(R.string.update), (dialog, which) -> {
                    EventBus.getDefault().post(new DownApkEvent());
                }).setNeutralButton(getString(R.string.not_updated_yet), null).show();
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.version_is_new), Toast.LENGTH_SHORT).show();
            }
        });

        // Both subscribeOn and observeOn use io, so the handler below runs off the main thread and
        // reaches the UI only through the subject. Errors are only logged, so a failed request
        // shows nothing to the user.
        mDisposable = mScanApi.getAppVersion("route")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(version -> {
                    // Only a response code of 0 is handled; any other code emits nothing to the
                    // subject.
                    if (version.code == 0) {
                        PackageInfo packageInfo = Util.getPackageInfo(getActivity().getApplicationContext());
                        //软件当前版本
                        String versionNow = packageInfo.versionName + packageInfo.versionCode;
                        appVersion = version.data;
                        // Turns literal backslash-n sequences in the update text into real line
                        // breaks for the dialog message.
                        appVersion.setUpInfo(appVersion.getUpInfo().replace("\\n", "\n"));
                        //服务器版本
                        String versionData = appVersion.getVersionName() + appVersion.getVersionCode();
                        if (!versionNow.equals(versionData)) {
                            subject.onNext(1);
                        } else {
                            subject.onNext(2);
                        }
                    }

                }, throwable -> {
                    KLog.e("get version error " + throwable);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until the version entry has been tapped once; only the most recent request is
        // disposed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Callback to the hosting screen: isChange(true) follows a server or language change, and
     * reCreate runs after a language change, before isChange.
     */
    public interface SetFragListen {
        void isChange(boolean isChange);

        void reCreate();
    }
}
