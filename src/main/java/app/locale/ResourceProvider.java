package app.locale

import android.content.res.Resources

/**
 * Gives access to two Resources: the current ones and a set with the locale forced to English.
 */
interface ResourceProvider {

    val resources2: Resources

    val engResources: Resources

}
