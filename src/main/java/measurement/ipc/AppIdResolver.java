/*
 * Resolves strings by key: mapValueByKey does a parallel-array lookup and getGoogleAppId reads the
 * google_app_id string resource through ResourceUtils.
 */
package measurement.ipc;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

public final class AppIdResolver {
    /**
     * Scans only the first min(keys.length, values.length) entries and returns the value for the
     * first equal key, with null matching null; for keys {a, b}, values {1} and key b, the loop
     * stops after index 0 and null is returned.
     */
    public static String mapValueByKey(String key, String[] keys, String[] values) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(keys);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(values);
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String keyAtIndex = keys[i];
            if (key == null && keyAtIndex == null) {
                return values[i];
            } else if (key != null && key.equals(keyAtIndex)) {
                return values[i];
            }

        }

        return null;
    }

    public static String getGoogleAppId(Context context, String propName, String definedKey) {
        String stringResource;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        String resStringName = "google_app_id";
        Resources resources = context.getResources();

        if (TextUtils.isEmpty(definedKey)) {
            definedKey = ResourceUtils.getPackageNameForResources(context);
        }
        stringResource = ResourceUtils.getStringResource(resStringName, resources, definedKey);

        return stringResource;
    }

}
