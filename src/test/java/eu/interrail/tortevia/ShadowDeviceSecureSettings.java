package eu.interrail.tortevia;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The test device's secure settings: a phone has an ANDROID_ID (the app reads it at start as its
 * device id), Robolectric's device has none until a value is put.
 */
@Implements(Settings.Secure.class)
public class ShadowDeviceSecureSettings extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "9774d56d682e549c" : value;
    }
}
