package com.nordelin.pointcloud.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        return controller.create().bind().get();
    }

    /** Starts the service as the main screen starts it. */
    static <T extends Service> T start(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type, new Intent(RuntimeEnvironment.getApplication(), type));
        RUNNING.add(controller);
        return controller.create().startCommand(0, 1).get();
    }

    /** Destroys every service the test started. */
    static void endAll() {
        for (ServiceController<?> controller : RUNNING) {
            controller.destroy();
        }
        RUNNING.clear();
    }

    /** Lets 100 ms pass (running the main looper's work due by then); always true, for conditions. */
    static boolean pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
