// Stands in for the Google Places web service (nearby search, details, autocomplete),
// answering from a JSON data file.
package placesapi;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import org.json.*;

public final class PlacesServer {
    private static final String NUMBER = "-?\\d+(\\.\\d+)?";
    private static final String[] NEARBY_FIELDS = {"place_id", "name", "vicinity", "geometry",
            "rating", "price_level", "opening_hours", "types"};
    private static final String[] DETAILS_FIELDS = {"name", "formatted_phone_number",
            "international_phone_number", "website", "formatted_address", "vicinity", "geometry",
            "opening_hours", "permanently_closed", "url", "types", "place_id"};

    public static String start(String dataFile) throws IOException {
        JSONArray places;
        try {
            places = new JSONArray(Files.readString(Path.of(dataFile)));
        } catch (JSONException e) {
            throw new IOException("Bad places data in " + dataFile, e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, places));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "places-stub");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange, JSONArray places) throws IOException {
        try (exchange) {
            Map<String, String> q = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                q.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], UTF_8) : "");
            }
            JSONObject body = switch (exchange.getRequestURI().getPath()) {
                case "/nearbysearch/json" -> nearby(places, q);
                case "/details/json" -> details(places, q);
                case "/autocomplete/json" -> autocomplete(places, q);
                default -> null;
            };
            byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject nearby(JSONArray places, Map<String, String> q) throws JSONException {
        JSONObject response = new JSONObject().put("html_attributions", new JSONArray())
                .put("results", new JSONArray()).put("status", "INVALID_REQUEST");
        String location = q.getOrDefault("location", "");
        String keyword = q.containsKey("keyword") ? q.get("keyword").toLowerCase(Locale.ROOT) : null;
        String type = q.get("types");
        boolean byDistance = "distance".equals(q.get("rankby"));
        boolean valid = byDistance ? !q.containsKey("radius") && (keyword != null || type != null)
                : q.getOrDefault("radius", "").matches(NUMBER);
        if (!valid || !location.matches(NUMBER + "," + NUMBER)) {
            return response;
        }
        double lat = Double.parseDouble(location.split(",")[0]);
        double lng = Double.parseDouble(location.split(",")[1]);
        double maxDistance = byDistance ? Double.MAX_VALUE : Double.parseDouble(q.get("radius"));
        List<JSONObject> matches = new ArrayList<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String types = place.optString("types");
            String text = (place.optString("name") + "\n" + place.optString("vicinity") + "\n"
                    + types.replace('_', ' ')).toLowerCase(Locale.ROOT);
            if (distance(lat, lng, place) <= maxDistance
                    && (type == null || types.contains('"' + type + '"'))
                    && (keyword == null || text.contains(keyword))) {
                matches.add(place);
            }
        }
        if (byDistance) {
            matches.sort(Comparator.comparingDouble(place -> distance(lat, lng, place)));
        }
        for (JSONObject place : matches.subList(0, Math.min(20, matches.size()))) {
            JSONObject hours = place.optJSONObject("opening_hours");
            JSONObject result = new JSONObject(place, NEARBY_FIELDS);
            if (hours != null) {
                result.put("opening_hours", new JSONObject(hours, new String[] {"open_now"}));
            }
            response.getJSONArray("results").put(result);
        }
        return response.put("status", matches.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static JSONObject details(JSONArray places, Map<String, String> q) throws JSONException {
        JSONObject response = new JSONObject().put("html_attributions", new JSONArray());
        String id = q.get("placeid");
        String reference = q.get("reference");
        for (int i = 0; i < places.length() && (id != null || reference != null); i++) {
            JSONObject place = places.getJSONObject(i);
            if (place.optString("place_id").equals(id) || place.optString("reference").equals(reference)) {
                return response.put("result", new JSONObject(place, DETAILS_FIELDS)).put("status", "OK");
            }
        }
        return response.put("status", id == null && reference == null ? "INVALID_REQUEST" : "NOT_FOUND");
    }

    private static JSONObject autocomplete(JSONArray places, Map<String, String> q) throws JSONException {
        String input = q.containsKey("input") ? q.get("input").toLowerCase(Locale.ROOT) : null;
        JSONArray predictions = new JSONArray();
        for (int i = 0; i < places.length() && input != null && predictions.length() < 5; i++) {
            JSONObject place = places.getJSONObject(i);
            String description = place.optString("name") + ", " + place.optString("formatted_address");
            if (description.toLowerCase(Locale.ROOT).contains(input)) {
                predictions.put(new JSONObject().put("description", description)
                        .put("reference", place.optString("reference"))
                        .put("place_id", place.optString("place_id")));
            }
        }
        String status = input == null ? "INVALID_REQUEST" : predictions.length() == 0 ? "ZERO_RESULTS" : "OK";
        return new JSONObject().put("predictions", predictions).put("status", status);
    }

    private static double distance(double lat, double lng, JSONObject place) {
        JSONObject at = place.optJSONObject("geometry").optJSONObject("location");
        double dLat = Math.toRadians(at.optDouble("lat") - lat);
        double dLng = Math.toRadians(at.optDouble("lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(at.optDouble("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
