// Stand-in for Firebase Dynamic Links' ShortDynamicLink: holds the link built by DynamicLink.Builder.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class ShortDynamicLink {
    private final Uri shortLink;

    ShortDynamicLink(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri getShortLink() {
        return shortLink;
    }
}
