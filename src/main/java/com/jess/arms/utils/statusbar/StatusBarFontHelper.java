/*
 * Sets the status bar font dark or light by handing the work to a vendor helper (MIUIHelper,
 * FlymeHelper or AndroidMHelper). The first public method detects the system itself with
 * getSystem. getSystem reads build.prop from the system root directory and looks for known MIUI or
 * EMUI keys. For Flyme it falls back to the display id read by reflection from
 * android.os.SystemProperties. setLightMode and setDarkMode skip detection and take a SystemType
 * constant from the caller instead.
 */
package com.jess.arms.utils.statusbar;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.IntDef;

import com.jess.arms.utils.statusbar.impl.AndroidMHelper;
import com.jess.arms.utils.statusbar.impl.FlymeHelper;
import com.jess.arms.utils.statusbar.impl.MIUIHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.Properties;

public class StatusBarFontHelper {
    /**
     * MIUI Tag
     */
    public static final int MIUI = 1;
    /**
     * FLYME Tag
     */
    public static final int FLYME = 2;
    /**
     * OTHER Tag
     */
    public static final int OTHER = -1;
    /**
     * ANDROID_M Tag
     */
    public static final int ANDROID_M = 3;

    /**
     * 静态定义可能的System状态
     */
    @IntDef({MIUI, FLYME, OTHER,ANDROID_M})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemType {
    }

    /**
     * 默认的设置statsubar状态栏的方法
     * @param activity
     * @param isFontColorDark
     */
    public static void setStatusBarMode(Activity activity, boolean isFontColorDark) {
        // Does nothing below KITKAT; EMUI and an empty detection result both fall through to
        // AndroidMHelper, and getSystem may read build.prop twice here.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (getSystem().equals(SYS_MIUI)) {
                new MIUIHelper().setStatusBarLightMode(activity, isFontColorDark);
            } else if (getSystem().equals(SYS_FLYME)) {
                new FlymeHelper().setStatusBarLightMode(activity, isFontColorDark);
            } else {
                new AndroidMHelper().setStatusBarLightMode(activity,isFontColorDark);
            }
        }
    }

    /**
     * 设置状态栏字体为黑色
     *
     * @param activity 需要设置的 activity
     * @param type 需要设置的系统类型,详见 {@link SystemType}
     */
    public static void setLightMode(Activity activity, @SystemType int type) {
        // true asks the helper for dark font on the status bar.
        setStatusBarMode(activity, type, true);
    }

    /**
     * 设置状态栏字体为白色
     *
     * @param activity 需要设置的 activity
     * @param type 需要设置的系统类型,详见 {@link SystemType}
     */
    public static void setDarkMode(Activity activity,@SystemType int type) {
        setStatusBarMode(activity, type, false);
    }

    /**
     * 设置状态栏字体特定的颜色
     *@param activity 需要设置的 activity
     *@param type 需要设置的系统类型,详见 {@link SystemType}
     *@param isFontColorDark 状态栏颜色是否是深色的
     */
    private static void setStatusBarMode(Activity activity,@SystemType int type,  boolean isFontColorDark) {
        // OTHER (-1) matches no branch and leaves the bar unchanged; unlike the public method,
        // there is no SDK check here.
        if (type == MIUI) {
            new MIUIHelper().setStatusBarLightMode(activity, isFontColorDark);
        } else if (type == FLYME) {
            new FlymeHelper().setStatusBarLightMode(activity, isFontColorDark);
        } else if (type == ANDROID_M) {
            new AndroidMHelper().setStatusBarLightMode(activity, isFontColorDark);
        }
    }


    /**
     * A device counts as MIUI if any of these three keys is present in build.prop.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    /**
     * Values that getSystem returns; callers compare them with equals.
     */
    private static final String SYS_EMUI = "sys_emui";
    private static final String SYS_MIUI = "sys_miui";
    private static final String SYS_FLYME = "sys_flyme";



    /**
     * 判断是那个系统，是小米还是魅族
     * @return String
     */
    public static String getSystem() {
        //SYS为返回的值
        String SYS = "";
        //创建Properties,存储系统属性的目的
        Properties prop = new Properties();

        // MIUI is tested first, then EMUI, then Flyme, so a device matching several gets the
        // first; an IOException leaves the result empty.
        try {
            //加载系统属性文件
            prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            if (prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                SYS = SYS_MIUI;
            } else if (prop.getProperty(KEY_EMUI_API_LEVEL, null) != null
                    || prop.getProperty(KEY_EMUI_VERSION, null) != null
                    || prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null
                    ) {
                SYS = SYS_EMUI;
            } else if ((getMeizuFlymeOSFlag().toLowerCase()).contains("flyme")) {
                SYS = SYS_FLYME;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return SYS;
    }

    /**
     * 获取魅族系统操作版本标识
     */
    private static String getMeizuFlymeOSFlag() {
        // The empty default keeps toLowerCase and contains from running on null when the lookup
        // fails.
        return getSystemProperty("ro.build.display.id","");
    }

    /**
     * 获取系统属性，失败时返回默认值
     */
    private static String getSystemProperty(String property, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is not in the public SDK, so it is reached through reflection, and
            // any exception silently leaves the default value.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            value = (String) (get.invoke(clz, property, defaultValue));
        } catch (Exception e) {
        }
        return value;
    }
}
