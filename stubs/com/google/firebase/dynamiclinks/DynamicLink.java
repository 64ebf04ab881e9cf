// Stand-in for Firebase Dynamic Links' DynamicLink and its builders (link, domain prefix, iOS
// bundle id); the "short" link is the long link built from them (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private IosParameters iosParameters;

        Builder() {
        }

        public Uri getLink() {
            return link;
        }

        public Builder setLink(Uri value) {
            link = value;
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public Builder setDomainUriPrefix(String value) {
            domainUriPrefix = value;
            return this;
        }

        public Builder setIosParameters(IosParameters value) {
            iosParameters = value;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null || domainUriPrefix == null) {
                return Tasks.forException(new IllegalArgumentException("Link and domain URI prefix are required"));
            }
            Uri prefix = Uri.parse(domainUriPrefix);
            Uri.Builder uri = prefix.buildUpon()
                    .path(prefix.getPath() == null || prefix.getPath().isEmpty() ? "/" : prefix.getPath())
                    .appendQueryParameter("link", link.toString());
            if (iosParameters != null) uri.appendQueryParameter("ibi", iosParameters.bundleId);
            return Tasks.forResult(new ShortDynamicLink(uri.build()));
        }
    }

    public static final class IosParameters {
        final String bundleId;

        private IosParameters(String bundleId) {
            this.bundleId = bundleId;
        }

        /**
         * Only the bundle id is kept. The library's builder also takes settings such as an App
         * Store id, a minimum version and a fallback URL, which this stub lacks.
         */
        public static final class Builder {
            private final String bundleId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public IosParameters build() {
                return new IosParameters(bundleId);
            }
        }
    }
}
