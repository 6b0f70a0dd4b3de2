/*
 * Callback that receives the camera's current shooting settings as a list of strings.
 */
package com.jalnevo.listener;

import java.util.ArrayList;

/**
 * Shooting settings read from the camera: iso, shutter speed, exposure compensation and mode.
 */
public interface GetSettingListener {
    void getResult(ArrayList<String> settings);
}
