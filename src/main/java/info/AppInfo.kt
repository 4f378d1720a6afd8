package info

/**
 * Facts about the installed app that go along with what it sends.
 */
object AppInfo {
    /** The app's version name; the build sets none, so this is the manifest's default. */
    private const val VERSION_NAME = "1.0"

    fun appVersion(): String = VERSION_NAME

    /** What the app calls itself in the User-Agent header of its REST requests. */
    fun userAgent(): String = "eu.interrail.tortevia/$VERSION_NAME (Android ${android.os.Build.VERSION.RELEASE})"
}
