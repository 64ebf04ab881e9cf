// Stand-in for the Places SDK's PlacesClient: matches queries against the small place list shipped
// beside it (places.tsv: 臺北市大安區/信義區, 新北市板橋區, 臺中市西屯區) and answers with Tasks.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class PlacesClient {
    private static List<Place> places;

    public PlacesClient() {
    }

    private static synchronized List<Place> places() throws IOException {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        InputStream in = PlacesClient.class.getResourceAsStream(
                "/com/google/android/libraries/places/api/places.tsv");
        if (in == null) throw new IOException("places.tsv is missing");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                list.add(new Place(f[0], f[1], f[2],
                        new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
            }
        }
        places = list;
        return list;
    }

    /** Folds 台 into 臺 and case, so either spelling matches. */
    private static String fold(String text) {
        return text.replace('台', '臺').toLowerCase(Locale.ROOT);
    }

    /** Places whose "name, address" holds every word of the query, nearest to the origin first. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        try {
            // The request's countries and session token are ignored, and the returned task is
            // already complete; the SDK queries its web service and completes the task later.
            String[] words = request.getQuery() == null ? new String[0] : fold(request.getQuery().trim()).split("\\s+");
            List<AutocompletePrediction> predictions = new ArrayList<>();
            List<Place> matched = new ArrayList<>(places());
            LatLng origin = request.getOrigin();
            if (origin != null) {
                matched.sort(Comparator.comparingDouble(p -> squaredDistance(origin, p.getLatLng())));
            }
            for (Place place : matched) {
                String full = place.getName() + ", " + place.getAddress();
                String folded = fold(full);
                List<int[]> ranges = new ArrayList<>();
                for (String word : words) {
                    int at = word.isEmpty() ? -1 : folded.indexOf(word);
                    if (at < 0) break;
                    ranges.add(new int[] {at, at + word.length()});
                }
                if (words.length > 0 && ranges.size() == words.length) {
                    predictions.add(new AutocompletePrediction(place.getId(), full, ranges));
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            // The whole place is returned whatever fields the request names, unlike the SDK, which
            // fills in only the fields asked for.
            for (Place place : places()) {
                if (place.getId().equals(request.getPlaceId())) {
                    return Tasks.forResult(new FetchPlaceResponse(place));
                }
            }
            // An unknown id fails with IllegalArgumentException here, whereas the SDK fails with
            // its ApiException.
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    private static double squaredDistance(LatLng a, LatLng b) {
        double dLat = a.latitude - b.latitude;
        double dLng = (a.longitude - b.longitude) * Math.cos(Math.toRadians(a.latitude));
        return dLat * dLat + dLng * dLng;
    }
}
