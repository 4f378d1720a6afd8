/*
 * Callback the station list fires when its turn-on-location button is tapped.
 */
package app.di.benefits

interface GpsEnableClickListener {
    fun onGpsEnableClick()
}
