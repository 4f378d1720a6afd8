/*
 * Resource helpers: one finds which package to read resources from, the other reads a string
 * resource by name from that package, returning null when absent.
 */
package measurement.ipc;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUtils {
    public static String getPackageNameForResources(Context context) {
        String resourcePackageName;
        try {
            // Uses the package that owns a Play services string resource, falling back to the
            // app's own package if that resource is missing.
            resourcePackageName = context.getResources().getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException e) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    public static final String getStringResource(String name, Resources resources, String packageName) {
        String string = null;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            try {
                string = resources.getString(identifier);
            } catch (Resources.NotFoundException unused) {
            }
        }
        return string;
    }
}
