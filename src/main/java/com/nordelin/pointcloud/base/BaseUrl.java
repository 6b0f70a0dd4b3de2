/*
 * Holds the app's network addresses as mutable static strings that other classes read at call
 * time. At class load readHost runs first, and every address field after it is derived through
 * redirect or hostOnly. changeNet later rewrites only URL and marks APP_STATUS.
 */
package com.nordelin.pointcloud.base;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Properties;

/**
 * Addresses of the backends and of the devices on the local network.
 * <p>
 * One setting, {@code host}, read once when this class loads, moves all of them to another host
 * (for example 127.0.0.1 in a test run). It comes from the system property {@code nordelin.host},
 * or else from the key {@code host} of the classpath resource {@code nordelin-net.properties}.
 * The value is a host, optionally with a port: the backend URLs then use http, that host, the
 * given port (or their own port when none is given) and their own path; faroIp and wifiIp become
 * the host alone. Unset or empty keeps the defaults below.
 */
public class BaseUrl {
    /**
     * Name of the system property holding the host setting.
     */
    public static final String HOST_PROPERTY = "nordelin.host";
    /**
     * Classpath resource holding the host setting under the key "host".
     */
    public static final String SETTINGS_RESOURCE = "nordelin-net.properties";

    /**
     * Default scan server, and the one changeNet picks for every choice except the exact string
     * "1".
     */
    private static final String URL_CHINA = "http://203.0.113.10:8081/map/";
    private static final String URL_GERMANY = "http://203.0.113.20:8081/map/";
    private static final String NORDELIN_URL_DEFAULT = "https://www.backend.example/app/api/";
    private static final String OSS_ENDPOINT_DEFAULT = "https://storage.example";
    private static final String OSS_STS_SERVER_DEFAULT = "https://www.backend.example/app/api/open/oss/sts";
    private static final String OSS_POINT_DEFAULT = "https://nordelin-pointcloud.storage.example/";
    private static final String FARO_IP_DEFAULT = "192.168.43.2";
    private static final String WIFI_IP_DEFAULT = "192.168.8.100";

    /**
     * Static initialisers run in source order, so this must stay above the address fields. Placed
     * below them, HOST would still be null while they are computed, and the defaults would win.
     */
    private static final String HOST = readHost();

    /**
     * 1 once changeNet has applied the server choice in this process. It is 0 after a restart,
     * which screens use to apply the choice again.
     */
    public static int APP_STATUS = 0;

    /**
     * Base URL of the scan backend (ScanApi), switched between servers by changeNet.
     */
    public static String URL = redirect(URL_CHINA);
    /**
     * Base URL of the Nordelin account and income backend (NordelinApi).
     */
    public static String NORDELIN_URL = redirect(NORDELIN_URL_DEFAULT);
    /**
     * Object storage endpoint the OSS client talks to.
     */
    public static String OSS_ENDPOINT = redirect(OSS_ENDPOINT_DEFAULT);
    /**
     * Server handing out the temporary STS credentials for the OSS client.
     */
    public static String OSS_STS_SERVER = redirect(OSS_STS_SERVER_DEFAULT);
    /**
     * Bucket holding the app's files. It is a name, not an address, so the host setting leaves it.
     */
    public static String OSS_BUCKET = "nordelin-pointcloud";
    /**
     * Public prefix of the bucket that point cloud OSS paths are appended to. Under the host
     * setting the bucket, named in the default's host, is the first path segment (path-style).
     */
    public static String OSS_POINT = HOST == null ? OSS_POINT_DEFAULT : redirect(OSS_ENDPOINT_DEFAULT) + "/" + OSS_BUCKET + "/";
    /**
     * Address of the FARO scanner; callers replace it with the address found on the hotspot.
     */
    public static String faroIp = HOST == null ? FARO_IP_DEFAULT : hostOnly(HOST);
    /**
     * Address of the Windows transfer server reached over Wi-Fi on port 8080.
     */
    public static String wifiIp = HOST == null ? WIFI_IP_DEFAULT : hostOnly(HOST);

    /**
     * Applies the server chosen in the "choose_net_type" preference ("1" Germany, "2" China, the
     * default).
     */
    public static void changeNet(Context context) {
        // Falls back to "2" when the preference has never been written, so a fresh install gets
        // URL_CHINA.
        changeNet(PreferenceManager.getDefaultSharedPreferences(context).getString("choose_net_type", "2"));
    }

    /**
     * Points URL at the server for netType: "1" is Germany, anything else China.
     */
    public static void changeNet(String netType) {
        URL = redirect("1".equals(netType) ? URL_GERMANY : URL_CHINA);
        // Set after URL, so a reader on this thread that sees 1 also sees the new address.
        APP_STATUS = 1;
    }

    private static String readHost() {
        // A system property wins even when blank: an empty property is not null, so the resource
        // is skipped and the final check returns null.
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null) {
            Properties settings = new Properties();
            // Looked up through the class loader, so the name is relative to the classpath root. A
            // missing resource gives null and leaves host unset.
            try (InputStream in = BaseUrl.class.getClassLoader().getResourceAsStream(SETTINGS_RESOURCE)) {
                if (in != null) {
                    settings.load(in);
                    host = settings.getProperty("host");
                }
            } catch (IOException e) {
                // A read failure is only logged, so the defaults apply.
                e.printStackTrace();
            }
        }
        return host == null || host.trim().isEmpty() ? null : host.trim();
    }

    /**
     * Returns url unchanged without a host setting; otherwise http on the set host, keeping the
     * path, the query and, unless the setting names a port, the port.
     */
    public static String redirect(String url) {
        // Without a setting the input comes back as is, https scheme included.
        if (HOST == null) {
            return url;
        }
        URI uri = URI.create(url);
        String authority = HOST.contains(":") || uri.getPort() == -1 ? HOST : HOST + ":" + uri.getPort();
        // The scheme is always http, and any user info or fragment is dropped; the raw path and
        // query keep their percent-encoding.
        return "http://" + authority + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private static String hostOnly(String host) {
        int colon = host.indexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }
}
