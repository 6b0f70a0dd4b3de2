package stub.amap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the map provider's POI web service (place/text and place/around), which can't be
 * had here: it searches the places a test adds, by keyword and city or within a radius, and
 * answers one page of them in the service's JSON form.
 */
public final class PoiService {
    private final List<Map<String, Object>> places = new ArrayList<>();

    public PoiService(StubHost host) {
        host.handle("/v3/place/", this::search);
    }

    /** Adds a place the service can find. */
    public void add(String name, String address, String city, double latitude, double longitude) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("id", "B" + (places.size() + 1));
        place.put("name", name);
        place.put("address", address);
        place.put("cityname", city);
        place.put("location", longitude + "," + latitude);
        places.add(place);
    }

    /**
     * The key parameter the service requires is never read here, so requests without one are
     * answered normally.
     */
    private void search(StubHost.Call call) throws IOException {
        String keywords = call.param("keywords") == null ? "" : call.param("keywords");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : places) {
            boolean match = keywords.isEmpty() || ((String) place.get("name")).contains(keywords)
                    || ((String) place.get("address")).contains(keywords);
            if (call.path().endsWith("/around")) {
                match &= distance(call.param("location"), (String) place.get("location"))
                        <= Double.parseDouble(call.param("radius"));
            } else {
                String city = call.param("city");
                match &= city == null || city.isEmpty() || city.equals(place.get("cityname"));
            }
            if (match) {
                found.add(place);
            }
        }
        // Offset and page have no defaults here, so without either the parse throws and StubHost
        // answers 500, while the service uses 20 per page and page 1.
        int offset = Integer.parseInt(call.param("offset"));
        int page = Integer.parseInt(call.param("page"));
        int from = Math.min(found.size(), (page - 1) * offset);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "1");
        body.put("info", "OK");
        body.put("count", String.valueOf(found.size()));
        body.put("pois", found.subList(from, Math.min(found.size(), from + offset)));
        call.json(body);
    }

    /** Metres between two "longitude,latitude" points. */
    private static double distance(String a, String b) {
        String[] p = a.split(","), q = b.split(",");
        double lat1 = Math.toRadians(Double.parseDouble(p[1])), lat2 = Math.toRadians(Double.parseDouble(q[1]));
        double dLat = lat2 - lat1, dLon = Math.toRadians(Double.parseDouble(q[0]) - Double.parseDouble(p[0]));
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
