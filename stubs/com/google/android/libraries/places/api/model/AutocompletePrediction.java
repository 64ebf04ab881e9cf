// Stand-in for the Places SDK's AutocompletePrediction: a place whose name or address matched the
// query, with the matched ranges of its full text.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final List<int[]> matches;

    public AutocompletePrediction(String placeId, String fullText, List<int[]> matches) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matches = matches;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The full text, with each matched range styled when a style is given. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null) {
            for (int[] range : matches) {
                text.setSpan(CharacterStyle.wrap(matchStyle), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
