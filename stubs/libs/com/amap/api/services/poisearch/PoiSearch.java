package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordelin.pointcloud.base.BaseUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's PoiSearch (search SDK): the POI service it asks is a server that can't be
 * had here. The rest of the served SDK (PoiItem, PoiResult, LatLonPoint...) stays. This asks the
 * service's web API for a page of POIs (place/text by keyword and city, place/around within a
 * bound) through the app's host setting and hands the result to the listener on the main thread,
 * code 1000 on success. Only the members the app calls.
 */
public class PoiSearch {
    private static final String SERVICE_URL = "https://restapi.amap.com/v3/place/";

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        this.mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.mListener = listener;
    }

    public void setBound(SearchBound bound) {
        this.mBound = bound;
    }

    /**
     * Runs the search on its own thread; the listener is told on the main thread.
     */
    public void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = null;
            int code;
            try {
                result = search();
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // In this stub every failure, including a reply whose status is not 1, gives the
                // network-exception code; AMap's SDK reports distinct error codes, such as for an
                // invalid key.
                code = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
            }
            final PoiResult poiResult = result;
            final int resultCode = code;
            main.post(() -> {
                if (mListener != null) {
                    mListener.onPoiSearched(poiResult, resultCode);
                }
            });
        }).start();
    }

    private PoiResult search() throws IOException {
        StringBuilder url = new StringBuilder(SERVICE_URL);
        if (mBound != null) {
            url.append("around?location=").append(mBound.center.getLongitude()).append(',')
                    .append(mBound.center.getLatitude()).append("&radius=").append(mBound.range).append('&');
        } else {
            url.append("text?city=").append(encode(mQuery.city)).append('&');
        }
        url.append("keywords=").append(encode(mQuery.queryString))
                .append("&offset=").append(mQuery.pageSize).append("&page=").append(mQuery.pageNum);
        HttpURLConnection connection = (HttpURLConnection) new URL(BaseUrl.redirect(url.toString())).openConnection();
        JsonObject body;
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
        if (!"1".equals(body.get("status").getAsString())) {
            throw new IOException(body.get("info").getAsString());
        }
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (JsonElement element : body.getAsJsonArray("pois")) {
            JsonObject poi = element.getAsJsonObject();
            String[] location = poi.get("location").getAsString().split(",");
            PoiItem item = new PoiItem(poi.get("id").getAsString(),
                    new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0])),
                    poi.get("name").getAsString(), poi.get("address").getAsString());
            item.setCityName(poi.get("cityname").getAsString());
            pois.add(item);
        }
        List<SuggestionCity> cities = new ArrayList<>();
        JsonObject suggestion = body.getAsJsonObject("suggestion");
        JsonArray suggested = suggestion == null ? null : suggestion.getAsJsonArray("cities");
        if (suggested != null) {
            for (JsonElement element : suggested) {
                JsonObject city = element.getAsJsonObject();
                cities.add(new SuggestionCity(city.get("name").getAsString(), city.get("citycode").getAsString(),
                        city.get("adcode").getAsString(), city.get("num").getAsInt()));
            }
        }
        int count = body.get("count").getAsInt();
        int pageCount = (count + mQuery.pageSize - 1) / mQuery.pageSize;
        return PoiResult.createPagedResult(mQuery, mBound, new ArrayList<>(), cities, mQuery.pageSize, pageCount, pois);
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /**
     * A keyword search: keyword, category and city, asked one page at a time.
     */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /**
         * The category is dropped in this stub, while AMap's query filters results by it.
         */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * A circle around a point, range in metres.
     */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
