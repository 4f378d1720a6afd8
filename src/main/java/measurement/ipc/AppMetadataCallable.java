/*
 * Callable whose call builds a new lf_2 labelled internal.appMetadata around an r4_2 made from the
 * x4_2 and package name fixed at construction; each call returns fresh objects.
 */
package measurement.ipc;

import com.google.android.gms.internal.measurement.lf_2;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.x4_2;

import java.util.concurrent.Callable;

public final class AppMetadataCallable implements Callable {
    public final x4_2 service;
    public final String packageName;

    @Override
    public final Object call() {
        x4_2 service = this.service;
        String packageName = this.packageName;
        return new lf_2("internal.appMetadata", new r4_2(service, packageName));
    }

    public AppMetadataCallable(x4_2 service, String packageName) {
        this.service = service;
        this.packageName = packageName;
    }
}
