/*
 * Stores a signed-in user for the link and pay tests: a Constant with USER_ID saved under "USER",
 * and a NordelinUser with UID saved through NordelinLoginManager.
 */
package com.nordelin.pointcloud.links;

import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.base.NordelinUser;
import com.nordelin.pointcloud.utils.SpfManager;

import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user as sign-in stores it: the scan account under "USER" and the Nordelin account.
 */
final class LinkPayTestData {
    /**
     * The tests key the backend's balances by this id.
     */
    static final long USER_ID = 3;
    static final long UID = 11;

    private LinkPayTestData() {
    }

    static void signIn() throws Exception {
        Constant constant = new Constant();
        constant.userId = USER_ID;
        SpfManager.saveObject(SpfManager.serialize(constant), RuntimeEnvironment.getApplication(), "USER");
        NordelinUser user = new NordelinUser();
        user.setUid(UID);
        NordelinLoginManager.getInstance().savePersonalInfo(user);
    }
}
