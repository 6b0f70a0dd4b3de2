/*
 * One job on the WinServer says that stand-7's Scan007.fls is zipping. The test starts the service
 * rather than binding it, and collects every ServerConnectEvent through its own EventBus
 * subscription. Polling moves the clock until an event arrives; the test then checks the state
 * code, the message and the scan record carried along.
 */
package com.nordelin.pointcloud.service;

import static org.junit.Assert.assertEquals;

import com.nordelin.pointcloud.Wait;
import com.nordelin.pointcloud.event.ServerConnectEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;
import stub.backend.Backend;
import stub.winserver.WinServer;

/**
 * WinServerService, once started, asks the scanner computer's Windows service which scan it is
 * working on and tells the screens, with the scan's record.
 */
@RunWith(RobolectricTestRunner.class)
public class WinServerServiceTest {
    private StubHost host;
    /**
     * Filled by onTold; only the first event is checked.
     */
    private final List<ServerConnectEvent> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = StubHost.start();
        new Backend(host);
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("standingPositionUUID", "stand-7");
        job.put("originalFileName", "Scan007.fls");
        // The zipping flag shows up as the word "zipping" after the file name in the message.
        job.put("zipping", true);
        new WinServer(host).add(job);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered before the services end, so nothing they post on the way down reaches this
        // instance.
        EventBus.getDefault().unregister(this);
        Services.endAll();
        host.close();
    }

    @Subscriber
    public void onTold(ServerConnectEvent event) {
        told.add(event);
    }

    @Test
    public void processingScanIsReported() throws Exception {
        Services.start(WinServerService.class);

        Wait.until("the computer's state reported", () -> Services.pass() && !told.isEmpty());
        ServerConnectEvent event = told.get(0);
        assertEquals(0, event.stateCode);
        assertEquals("Scan007.fls zipping", event.faroInfoResponse.message);
        assertEquals("stand-7", event.faroInfoResponse.data.getStandingPositionUUID());
    }
}
