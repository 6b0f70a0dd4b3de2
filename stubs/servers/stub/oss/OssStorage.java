/*
 * Sends every request under the bucket path to one synchronized handler, which checks access,
 * splits off the object key and dispatches on the method and on the uploads and uploadId
 * parameters. Objects sit in a key-sorted map, each with an MD5 ETag, and multipart parts wait in
 * per-upload maps until completion joins them. The STS route and the signature check share a
 * static credential map, so credentials issued by one instance open another.
 */
package stub.oss;

import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubHost;
import stub.backend.Backend;

/**
 * Stand-in for the object storage the app uploads to and downloads from through the OSS SDK, and
 * for the backend's STS endpoint (open/oss/sts) that hands the SDK its temporary credentials. The
 * SDK addresses an IP endpoint path-style, so the bucket is the first path segment:
 * put, get, head, delete and list objects, and multipart uploads (initiate, upload part, list
 * parts, complete). Requests must be signed with credentials this stand-in issued, except an unsigned
 * GET or HEAD, which the public-read bucket answers (the point cloud page's files). Objects live in
 * memory.
 */
public final class OssStorage {
    /** The bucket the app names (BaseUrl.OSS_BUCKET). */
    public static final String BUCKET = "nordelin-pointcloud";

    private static final class StoredObject {
        final byte[] data;
        final String contentType;
        final String etag;
        final Date modified = new Date();

        StoredObject(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.etag = md5(data);
        }
    }

    private final Map<String, StoredObject> objects = new TreeMap<>();
    /** Multipart uploads under way: upload id to its key and its parts by number. */
    private final Map<String, String> uploadKeys = new LinkedHashMap<>();
    private final Map<String, TreeMap<Integer, StoredObject>> uploadParts = new LinkedHashMap<>();
    /**
     * Issued credentials: access key id to security token. They stay good across storage instances,
     * as real ones do until they expire, since the app's one OSS client keeps the ones it got.
     */
    private static final Map<String, String> credentials = new java.util.concurrent.ConcurrentHashMap<>();

    public OssStorage(StubHost host, Backend backend) {
        backend.route("GET", Backend.NORDELIN, "open/oss/sts", this::sts);
        host.handle("/" + BUCKET + "/", this::serve);
        host.handle("/" + BUCKET, this::serve);
    }

    /** The stored bytes of key, null when there is no such object. */
    public synchronized byte[] object(String key) {
        StoredObject object = objects.get(key);
        return object == null ? null : object.data;
    }

    /** The keys stored, in order. */
    public synchronized List<String> keys() {
        return new ArrayList<>(objects.keySet());
    }

    /** Puts an object, as another client of the bucket would. */
    public synchronized void put(String key, byte[] data) {
        objects.put(key, new StoredObject(data, null));
    }

    /**
     * Unlike real STS credentials, these are still accepted after the reported hour has passed.
     * The secret handed out is not kept, since nothing here checks it.
     */
    private synchronized void sts(StubHost.Call call) throws IOException {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        credentials.put(id, token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("StatusCode", 200);
        answer.put("AccessKeyId", id);
        answer.put("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        answer.put("SecurityToken", token);
        answer.put("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600 * 1000)));
        call.json(answer);
    }

    private synchronized void serve(StubHost.Call call) throws IOException {
        // The bucket is public-read: an unsigned read is answered, anything else must be signed.
        boolean publicRead = call.header("Authorization") == null && call.param("uploadId") == null
                && ("GET".equals(call.method()) || "HEAD".equals(call.method()));
        if (!publicRead && !signed(call)) {
            error(call, 403, "AccessDenied", "The request is not signed with issued credentials.");
            return;
        }
        String path = call.path().substring(BUCKET.length() + 1);
        String key = path.startsWith("/") ? path.substring(1) : path;
        String method = call.method();
        if (key.isEmpty()) {
            if ("GET".equals(method)) {
                list(call);
            } else {
                error(call, 405, "MethodNotAllowed", "Only listing is served on the bucket.");
            }
            return;
        }
        String uploadId = call.param("uploadId");
        if ("POST".equals(method) && call.param("uploads") != null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploadKeys.put(id, key);
            uploadParts.put(id, new TreeMap<>());
            xml(call, 200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + escape(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if (uploadId != null && !key.equals(uploadKeys.get(uploadId))) {
            error(call, 404, "NoSuchUpload", "The specified upload does not exist.");
        } else if ("PUT".equals(method) && uploadId != null) {
            StoredObject part = new StoredObject(call.bytes(), null);
            uploadParts.get(uploadId).put(Integer.parseInt(call.param("partNumber")), part);
            reply(call, 200, part, new byte[0]);
        } else if ("GET".equals(method) && uploadId != null) {
            StringBuilder xml = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>"
                    + escape(key) + "</Key><UploadId>" + uploadId + "</UploadId><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, StoredObject> part : uploadParts.get(uploadId).entrySet()) {
                xml.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>")
                        .append(iso(part.getValue().modified)).append("</LastModified><ETag>\"")
                        .append(part.getValue().etag).append("\"</ETag><Size>").append(part.getValue().data.length)
                        .append("</Size></Part>");
            }
            xml(call, 200, xml.append("</ListPartsResult>").toString());
        } else if ("POST".equals(method) && uploadId != null) {
            complete(call, key, uploadId);
        } else if ("PUT".equals(method)) {
            StoredObject object = new StoredObject(call.bytes(), call.header("Content-Type"));
            objects.put(key, object);
            reply(call, 200, object, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            StoredObject object = objects.get(key);
            if (object == null) {
                error(call, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                reply(call, 200, object, "HEAD".equals(method) ? null : object.data);
            }
        } else if ("DELETE".equals(method)) {
            objects.remove(key);
            exactHeader(call, "x-oss-request-id", UUID.randomUUID().toString());
            call.reply(204, "text/plain", new byte[0]);
        } else {
            error(call, 405, "MethodNotAllowed", "The method is not served.");
        }
    }

    /** Joins the listed parts, each as uploaded with its ETag, into the object. */
    private void complete(StubHost.Call call, String key, String uploadId) throws IOException {
        TreeMap<Integer, StoredObject> parts = uploadParts.get(uploadId);
        Matcher matcher = Pattern.compile("<PartNumber>(\\d+)</PartNumber>\\s*<ETag>(?:\"|&quot;)?([0-9A-Fa-f]+)(?:\"|&quot;)?</ETag>")
                .matcher(call.text());
        java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
        // Unlike the real service, this requires neither ascending part numbers nor a minimum size
        // for the parts before the last.
        while (matcher.find()) {
            StoredObject part = parts.get(Integer.parseInt(matcher.group(1)));
            if (part == null || !part.etag.equalsIgnoreCase(matcher.group(2))) {
                error(call, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                return;
            }
            joined.write(part.data);
        }
        StoredObject object = new StoredObject(joined.toByteArray(), null);
        objects.put(key, object);
        uploadKeys.remove(uploadId);
        uploadParts.remove(uploadId);
        exactHeader(call, "x-oss-request-id", UUID.randomUUID().toString());
        xml(call, 200, "<CompleteMultipartUploadResult><Location>/" + BUCKET + "/" + escape(key) + "</Location><Bucket>"
                + BUCKET + "</Bucket><Key>" + escape(key) + "</Key><ETag>\"" + object.etag
                + "\"</ETag></CompleteMultipartUploadResult>");
    }

    /**
     * Unlike the real listing, which returns at most max-keys entries (100 by default), pages with
     * marker and groups keys under CommonPrefixes when a delimiter is given, this ignores those
     * parameters and returns every key with the prefix in one untruncated page.
     */
    private void list(StubHost.Call call) throws IOException {
        String prefix = call.param("prefix") == null ? "" : call.param("prefix");
        StringBuilder xml = new StringBuilder("<ListBucketResult><Name>" + BUCKET + "</Name><Prefix>" + escape(prefix)
                + "</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><Delimiter></Delimiter><IsTruncated>false</IsTruncated>");
        for (Map.Entry<String, StoredObject> entry : objects.entrySet()) {
            if (entry.getKey().startsWith(prefix)) {
                xml.append("<Contents><Key>").append(escape(entry.getKey())).append("</Key><LastModified>")
                        .append(iso(entry.getValue().modified)).append("</LastModified><ETag>\"")
                        .append(entry.getValue().etag).append("\"</ETag><Type>Normal</Type><Size>")
                        .append(entry.getValue().data.length).append("</Size><StorageClass>Standard</StorageClass></Contents>");
            }
        }
        xml(call, 200, xml.append("</ListBucketResult>").toString());
    }

    /** Whether the request carries an OSS signature by an issued key, with that key's token. */
    private boolean signed(StubHost.Call call) {
        String authorization = call.header("Authorization");
        if (authorization == null || !authorization.startsWith("OSS ") || authorization.indexOf(':') < 0) {
            return false;
        }
        String id = authorization.substring(4, authorization.indexOf(':'));
        return credentials.containsKey(id) && credentials.get(id).equals(call.header("x-oss-security-token"));
    }

    private static void reply(StubHost.Call call, int status, StoredObject object, byte[] body) throws IOException {
        exactHeader(call, "ETag", "\"" + object.etag + "\"");
        exactHeader(call, "Last-Modified", http(object.modified));
        exactHeader(call, "x-oss-request-id", UUID.randomUUID().toString());
        if (body == null) {
            // HEAD: the length of the object, no body.
            call.exchange.getResponseHeaders().set("Content-Type", object.contentType);
            exactHeader(call, "Content-Length", String.valueOf(object.data.length));
            call.reply(status, object.contentType, new byte[0]);
        } else {
            call.reply(status, object.contentType, body);
        }
    }

    private static void xml(StubHost.Call call, int status, String xml) throws IOException {
        exactHeader(call, "x-oss-request-id", UUID.randomUUID().toString());
        exactHeader(call, "Content-Type", "application/xml");
        call.reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    private static void error(StubHost.Call call, int status, String code, String message) throws IOException {
        String id = UUID.randomUUID().toString();
        if ("HEAD".equals(call.method())) {
            exactHeader(call, "x-oss-request-id", id);
            call.reply(status, "application/xml", new byte[0]);
            return;
        }
        xml(call, status, "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + id
                + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    /**
     * Adds a header under exactly this name. The JDK server writes names as "Content-type" or
     * "Etag", and the SDK looks some up case by case ("ETag" of a part, "Content-Type" of a
     * multipart completion), so the name goes into the header map unchanged.
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(StubHost.Call call, String name, String value) {
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            long offset = unsafe.objectFieldOffset(Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) unsafe.getObject(call.exchange.getResponseHeaders(), offset);
            map.put(name, Collections.singletonList(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String http(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
