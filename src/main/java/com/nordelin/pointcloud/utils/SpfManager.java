/*
 * Stores small values in private SharedPreferences files. Each helper opens a file named either by
 * the caller or by one of the constants below, and writes or reads one entry. serialize and
 * deSerialization turn a Serializable object into a URL-encoded string and back, so the object can
 * be kept with saveObject and restored from getObject. Writes use apply, so readers see them at
 * once while the disk write happens later.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Sharedpreferences文件管理工具类
 */

public class SpfManager {

    /**
     * These constants are used as preference file names or entry keys for the helpers, and USER
     * and CAMERA_START name the files that the clear methods empty.
     */
    public static final String FARO_WIFI_CHECK_VALUE = "FARO_WIFI_CHECK_VALUE";  //判断faro wifi的方式
    public static final String FARO_WIFI_CHECK = "FARO_WIFI_CHECK";  //判断faro wifi的值
    public static final String THETA_WIFI_CHECK_VALUE = "THETA_WIFI_CHECK_VALUE";  //判断theta wifi的方式
    public static final String THETA_WIFI_CHECK = "THETA_WIFI_CHECK";  //判断theta wifi的值
    public static final String CAMERA_WIFI_CHECK_VALUE = "CAMERA_WIFI_CHECK_VALUE";  //判断camera wifi的方式
    public static final String CAMERA_WIFI_CHECK = "CAMERA_WIFI_CHECK";  //判断camera wifi的值
    public static final String CAMERA_START = "CAMERA_START";  //判断camera start state是否进入start
    public static final String USER = "USER";  //用户的基本数据文件
    public static final String WIFI_NAME = "WIFI_NAME";  //用于判断当前连接的Faro WiFi状态
    private static final String THETA_NUM = "THETA_NUM"; //theta序列号
    /**
     * 将serializable对象序列化成String
     *
     * @param person
     * @return
     * @throws IOException
     */
    public static String serialize(Object person) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(person);
        // ISO-8859-1 maps each byte to exactly one char, so the bytes survive the round trip. URL
        // encoding then makes the text printable; for example, a byte 0xAC becomes %C2%AC.
        String serStr = URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"), "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }
    /**
     * 将String反序列化成serializable对象
     *
     * @param str
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object deSerialization(String str) throws IOException, ClassNotFoundException {
        Object o = null;
        // A null or empty string, which is what getObject returns for a missing entry, gives null
        // instead of an exception.
        if (str != null && !str.isEmpty()) {
            // Undoes serialize step by step: URL-decode the text, turn it back into bytes through
            // ISO-8859-1, then read the object.
            String redStr = URLDecoder.decode(str, "UTF-8");
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The caller must cast the result, and a stored class that is not on the classpath
            // raises ClassNotFoundException.
            o = objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
        }
        return o;
    }
    /**
     * 将String对象存于sp文件中
     *
     * @param strObject 要保存的字符串
     * @param context
     */
    public static void saveObject(String strObject, Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // name serves as both the file name and the key inside that file, so each saved object
        // gets a file of its own.
        edit.putString(name, strObject);
        edit.apply();
    }

    /**
     * 从SP中读取String对象
     *
     * @param context
     * @return 返回字符串
     */
    public static String getObject(Context context, String name) {
        // Reads the entry that saveObject wrote for the same name, or an empty string when nothing
        // is stored.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(name, "");
    }

    /**
     * 清除用户数据
     *
     * @param context
     */
    public static void clearUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Removes every entry in the USER file, including an object stored there by saveObject
        // under the USER name.
        edit.clear();
        edit.apply();
    }

    /**
     * 将wifi名称写入缓存，用于判断当前连接的Faro WiFi
     *
     * @param strObject 要保存的wifi名称
     * @param context
     */
    public static void saveWifiName(String strObject, Context context, String fileName, String name) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(name, strObject);
        edit.apply();
    }
    /**
     * 读取缓存wifi名称
     *
     * @param context
     * @return 返回字符串
     */
    public static String getWifiName(Context context, String fileName, String name) {
        // fileName and name must match the ones saveWifiName used, and a missing entry reads as an
        // empty string.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(name, "");
    }

    /**
     * 将wifi状态写入缓存，判断wifi的连接状态
     *
     * @param strObject 要保存的wifi状态
     * @param context
     */
    public static void saveWifiCheck(boolean strObject, Context context, String fileName, String name) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(name, strObject);
        edit.apply();
    }
    /**
     * 读取缓存wifi状态
     *
     * @param context
     * @return 返回wifi状态
     */
    public static boolean getWifiCheck(Context context, String fileName, String name) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // An entry that was never written reads as false.
        return sp.getBoolean(name, false);
    }

    /**
     * 清除camera start数据
     *
     * @param context
     */
    public static void clearCameraDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CAMERA_START, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // Empties the whole CAMERA_START file, not just one key.
        edit.clear();
        edit.apply();
    }

    /**
     * 存储theta序列号
     *
     * @param context
     */
    public static void saveThetaNum(Context context, String num) {
        // THETA_NUM is used as both file name and key, matching getThetaNum, and this value is
        // stored separately from the theta number kept by DeviceUtils.
        SharedPreferences sp = context.getSharedPreferences(THETA_NUM, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(THETA_NUM, num);
        edit.apply();
    }
        /**
         * 获取theta序列号
         *
         * @param context
         * @return 返回字符串
         */
    public static String getThetaNum(Context context) {
        return context.getSharedPreferences(THETA_NUM, Context.MODE_PRIVATE).getString(THETA_NUM, "");
    }
}
