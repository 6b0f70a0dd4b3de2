/*
 * Process-wide singleton that loads the login token and user from a private preferences file on
 * first read and writes through on every save, so memory and disk stay in step. Every public
 * method locks the one instance, so threads never see a half-updated cache.
 */
package com.nordelin.pointcloud.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordelin.pointcloud.MyAppclication;
import com.google.gson.Gson;

/**
 * Keeps the Nordelin login: the auth token and the signed-in user, cached in memory and stored in
 * SharedPreferences so they survive a restart. The token is read and written from OkHttp threads,
 * so access is synchronized.
 */
public class NordelinLoginManager {
    /**
     * Header carrying the token to and from the Nordelin backend.
     */
    public static final String NORDELIN_TOKEN_HEADER = "Nordelin-Auth-Token";
    /**
     * Header carrying the same token to the slice server.
     */
    public static final String SLICE_TOKEN_HEADER = "Slice-Auth-Token";

    private static final String PREFS_NAME = "nordelin_login";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "personal_info";

    private static final NordelinLoginManager INSTANCE = new NordelinLoginManager();

    private final Gson mGson = new Gson();
    /**
     * Null means not yet loaded from disk, not logged out; once loaded, an absent token is cached
     * as the empty string.
     */
    private String mToken;
    private NordelinUser mUser;

    private NordelinLoginManager() {
    }

    public static NordelinLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the stored token, or an empty string when there is none.
     */
    public synchronized String getToken() {
        if (mToken == null) {
            // Loaded at most once per process; later saves update the cache directly, so the file
            // is not read again.
            mToken = prefs().getString(KEY_TOKEN, "");
        }
        return mToken;
    }

    public synchronized void saveToken(String token) {
        mToken = token;
        // apply writes to disk in the background, but the cache is already current, so later reads
        // here see the new token at once.
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Returns the signed-in user, or null when nobody has logged in.
     */
    public synchronized NordelinUser getPersonalInfo() {
        if (mUser == null) {
            String json = prefs().getString(KEY_USER, null);
            // With no JSON stored, mUser stays null and the next call looks in the file again.
            if (json != null) {
                mUser = mGson.fromJson(json, NordelinUser.class);
            }
        }
        return mUser;
    }

    public synchronized void savePersonalInfo(NordelinUser user) {
        mUser = user;
        prefs().edit().putString(KEY_USER, mGson.toJson(user)).apply();
    }

    private SharedPreferences prefs() {
        // Needs MyAppclication.onCreate to have run first; before then getInstance returns null
        // and this call throws.
        return MyAppclication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
