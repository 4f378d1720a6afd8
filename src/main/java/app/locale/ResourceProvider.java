package app.locale;

import android.content.res.Resources;

/**
 * Gives access to two Resources: the current ones and a set with the locale forced to English.
 */
public interface ResourceProvider {

    Resources getResources2();

    Resources getEngResources();

    /** The current resources, as getResources2 gives them. */
    default Resources getResources() {
        return getResources2();
    }
}
