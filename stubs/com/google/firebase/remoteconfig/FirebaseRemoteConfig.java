// Stand-in for Firebase Remote Config (its server cannot be had): defaults come from the XML
// resource given to setDefaultsAsync (<defaultsMap><entry><key/><value/></entry>); no server holds
// newer values, so fetchAndActivate activates nothing and answers false, and the getters read the
// defaults, converted as the real SDK converts them.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which must be initialized. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * The settings are stored but change nothing here, since no fetch ever happens. In the
     * library, the timeout and the minimum interval govern fetches.
     */
    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings value) {
        settings = value;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        defaults.clear();
        defaults.putAll(read);
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Clears the defaults and the settings. */
    public synchronized Task<Void> reset() {
        defaults.clear();
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        return Tasks.forResult(null);
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public boolean getBoolean(String key) {
        switch (getString(key).trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }
}
