// Stands in for the Places web service (nearby search, details, autocomplete), answering on
// 127.0.0.1 from a JSON data file of places.
package placesapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public final class PlacesServer {
    public static String start(String dataFile) throws Exception {
        JSONArray places = new JSONArray(new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, places));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange, JSONArray places) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Any key parameter is ignored, where the real Places service answers REQUEST_DENIED
        // without a valid key.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        JSONObject body = new JSONObject();
        try {
            if (path.equals("/nearbysearch/json")) {
                body.put("results", nearby(places, query));
            } else if (path.equals("/details/json")) {
                body.putOpt("result", details(places, query));
            } else if (path.equals("/autocomplete/json")) {
                body.put("predictions", autocomplete(places, query.get("input").toLowerCase(Locale.ROOT)));
            } else {
                body = null;
            }
            if (body != null) {
                JSONArray found = body.optJSONArray(body.has("results") ? "results" : "predictions");
                body.put("status", body.has("result") || found != null && found.length() > 0 ? "OK"
                        : found == null ? "NOT_FOUND" : "ZERO_RESULTS");
            }
        } catch (JSONException | RuntimeException e) {
            body = new JSONObject(Collections.singletonMap("status", "INVALID_REQUEST"));
        }
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes("UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static JSONArray nearby(JSONArray places, Map<String, String> query) throws JSONException {
        String[] location = query.get("location").split(",");
        double latitude = Double.parseDouble(location[0]);
        double longitude = Double.parseDouble(location[1]);
        String keyword = query.get("keyword");
        String type = query.get("types");
        boolean byDistance = "distance".equals(query.get("rankby"));
        double radius = byDistance ? Double.MAX_VALUE : Double.parseDouble(query.get("radius"));

        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String types = place.getJSONArray("types").toString();
            String text = place.getString("name") + " " + place.getString("vicinity") + " " + types.replace('_', ' ');
            if (distance(place, latitude, longitude) <= radius && (type == null || types.contains('"' + type + '"'))
                    && (keyword == null || text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)))) {
                found.add(place);
            }
        }
        if (byDistance) {
            found.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
        }
        // Every match is returned at once, where the real service gives at most 20 per page with a
        // next_page_token.
        return new JSONArray(found);
    }

    private static JSONObject details(JSONArray places, Map<String, String> query) throws JSONException {
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.getString("place_id").equals(query.get("placeid"))
                    || place.getString("reference").equals(query.get("reference"))) {
                return place;
            }
        }
        return null;
    }

    private static JSONArray autocomplete(JSONArray places, String input) throws JSONException {
        JSONArray predictions = new JSONArray();
        for (int i = 0; i < places.length() && predictions.length() < 5; i++) {
            JSONObject place = places.getJSONObject(i);
            String description = place.getString("name") + ", " + place.getString("formatted_address");
            if (description.toLowerCase(Locale.ROOT).contains(input)) {
                // Predictions carry only description and reference, far fewer fields than the real
                // service returns.
                predictions.put(new JSONObject().put("description", description)
                        .put("reference", place.getString("reference")));
            }
        }
        return predictions;
    }

    // great-circle distance in metres
    private static double distance(JSONObject place, double latitude, double longitude) {
        JSONObject location = place.optJSONObject("geometry").optJSONObject("location");
        double lat = Math.toRadians(location.optDouble("lat"));
        double dLat = lat - Math.toRadians(latitude);
        double dLng = Math.toRadians(location.optDouble("lng") - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat) * Math.cos(Math.toRadians(latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
