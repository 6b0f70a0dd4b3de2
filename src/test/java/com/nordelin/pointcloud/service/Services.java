/*
 * Every controller goes into one static list, so endAll can destroy all the services a test made,
 * whether bound or started. Tests must call endAll in @After, or the list and its services carry
 * over into the next test. standingOnServer builds on bind. pass is meant to lead a Wait
 * condition, so that each poll moves the main looper's clock.
 */
package com.nordelin.pointcloud.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.base.Constant;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.nordelin.pointcloud.greendao.StandingsDao;
import com.nordelin.pointcloud.greendao.entity.StandingEntity;
import com.nordelin.pointcloud.utils.SpfManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import stub.backend.Backend;

/**
 * Starts services the way the main screen does (bound, or started) and ends them after a test, so
 * that none stays on the event bus for the next test. Their delayed steps go by the test's clock,
 * which {@link #pass()} moves.
 */
final class Services {
    private static final List<ServiceController<?>> RUNNING = new ArrayList<>();

    private Services() {
    }

    /** Binds the service as the main screen binds it (created on bind). */
    static <T extends Service> T bind(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type, new Intent(RuntimeEnvironment.getApplication(), type));
        RUNNING.add(controller);
        // Only onCreate and onBind run; onStartCommand is never called on this path.
        return controller.create().bind().get();
    }

    /** Starts the service as the main screen starts it. */
    static <T extends Service> T start(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type, new Intent(RuntimeEnvironment.getApplication(), type));
        RUNNING.add(controller);
        // Flags 0 and start id 1; no bind takes place on this path.
        return controller.create().startCommand(0, 1).get();
    }

    /** Destroys every service the test started. */
    static void endAll() {
        for (ServiceController<?> controller : RUNNING) {
            controller.destroy();
        }
        // Cleared so a later endAll does not destroy the same controllers again.
        RUNNING.clear();
    }

    /**
     * Signs user 5 ("Li") in and puts a standing position of project "Hall" (id 3) on the server
     * the way the app does: made offline, then sent by AutoUploadService.
     */
    static void standingOnServer(Backend backend, String uuid) throws Exception {
        Constant user = new Constant();
        user.userId = 5;
        user.userName = "Li";
        // Saved as the signed-in user before the upload service is bound.
        SpfManager.saveObject(SpfManager.serialize(user), RuntimeEnvironment.getApplication(), SpfManager.USER);
        StandingEntity stand = new StandingEntity();
        stand.setStandingPositionUUID(uuid);
        stand.setProjectName("Hall");
        stand.setProjectId(3L);
        stand.setFloorPlanPictureId(8L);
        stand.setUploaderId(5L);
        stand.setUploaderName("Li");
        stand.setStandingPositionCreateTime(System.currentTimeMillis());
        // Marked local-only, so the position counts as not yet sent.
        stand.setIsLocalOnly(true);
        new StandingsDao().insertStand(stand);
        bind(AutoUploadService.class);
        // Posted only after the bind, so the service already exists when the event goes out.
        EventBus.getDefault().post(new UploadStandingPositionEvent(0));
        Wait.until("the position on the server", () -> backend.services.standing(uuid) != null);
    }

    /** Lets 100 ms pass (running the main looper's work due by then); always true, for conditions. */
    static boolean pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returns true so it can sit first in an && chain and run on every poll.
        return true;
    }
}
