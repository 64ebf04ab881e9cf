// Stand-in for the Places SDK's FindAutocompletePredictionsRequest: query, origin, countries, token.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import java.util.Arrays;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final LatLng origin;
    private final List<String> countries;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        origin = builder.origin;
        countries = builder.countries;
        sessionToken = builder.sessionToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public List<String> getCountries() {
        return countries;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    /**
     * This builder sets only the query, origin, countries and session token. The SDK's builder
     * also sets a location bias or restriction and type filters.
     */
    public static final class Builder {
        private String query;
        private LatLng origin;
        private List<String> countries = Arrays.asList();
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String value) {
            query = value;
            return this;
        }

        public Builder setOrigin(LatLng value) {
            origin = value;
            return this;
        }

        public Builder setCountries(String... values) {
            countries = Arrays.asList(values);
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken value) {
            sessionToken = value;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
