/*
 * Checks that the application Robolectric starts is the app's own MyAppclication singleton, and
 * that a ScanApi built from its AppComponent's Retrofit, OkHttpClient and Gson makes a real HTTP
 * request. A JDK HttpServer listens on the port StubHost reports and answers with a one-worker
 * JSON list that echoes the companyId query back. The server is stopped in a finally block, so the
 * port is released even when an assertion fails.
 */
package com.nordelin.pointcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jess.arms.di.component.AppComponent;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.response.NetResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The application starts from the manifest and its AppComponent's Retrofit, OkHttp and Gson reach
 * the backend that the host setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationServesScanApiThroughAppComponent() throws Exception {
        // Robolectric builds the application class named in the manifest; this check and the next
        // one show that getInstance returns that same object.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyAppclication);
        MyAppclication app = MyAppclication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", stub.StubHost.port()), 0);
        server.createContext("/map/user/getCompanyWorkers", exchange -> {
            // With the query companyId=42, the replace leaves 42, which comes back as
            // "companyId":42; the last assertion checks this round trip.
            String companyId = exchange.getRequestURI().getQuery().replace("companyId=", "");
            byte[] body = ("{\"code\":0,\"data\":[{\"userId\":7,\"name\":\"Li\",\"companyId\":" + companyId + "}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Because the length is passed up front, the exchange sends a fixed Content-Length
            // instead of chunked output.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppComponent component = app.getAppComponent();
            // The generated factory is called directly with the component's providers, so the
            // ScanApi is built from the app's own Retrofit, client and Gson without building a
            // scan component.
            ScanApi scanApi = ScanModule_ProvideThetaFactory.create(new ScanModule(),
                    component::retrofit, component::okHttpClient, component::gson).get();
            // blockingFirst waits on the test thread for the first item, so no looper idling is
            // needed.
            NetResponse<List<User>> response = scanApi.getWorkers(42).blockingFirst();
            assertEquals(0, response.getCode());
            assertEquals(1, response.data.size());
            assertEquals("Li", response.data.get(0).getName());
            assertEquals(42, response.data.get(0).getCompanyId());
        } finally {
            // A delay of zero stops the server at once.
            server.stop(0);
        }
    }
}
