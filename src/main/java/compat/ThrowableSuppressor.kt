package compat

import kotlin.internal.PlatformImplementations

/**
 * Adds suppressed exceptions with the platform's [Throwable.addSuppressed] when the Android API
 * level allows it, otherwise falls back to the base implementation.
 *
 * If Android API level can't be determined, it is assumed to be high enough so the platform method is used.
 */
open class ThrowableSuppressor : PlatformImplementations() {

  /**
   * Throwable.addSuppressed exists on Android only from API level 19, so older devices fall back
   * to the base implementation.
   */
  override fun a(cause: Throwable, exception: Throwable) {
    if (isSdkAtLeast(19)) {
      cause.addSuppressed(exception)
    } else {
      super.a(cause, exception)
    }
  }

  /** @return true if the device Android version is at least the given one or could not be determined.
   *          false if it is lower. */
  private fun isSdkAtLeast(code: Int): Boolean {
    val sdk = SdkVersion.SDK_INT
    // An unknown SDK level counts as high enough, so off Android the platform method is always
    // used.
    return sdk == null || sdk >= code
  }

  /** Lazy holder for Android SDK versions. */
  private object SdkVersion {
    /**
     * The current API version of the Android framework (at runtime).
     *
     * Or `null` if it can't be determined (eg. not running on Android).
     *
     * @see Build.VERSION.SDK_INT
     */
    val SDK_INT: Int? = try {
        // Reflection keeps this class loadable off Android; any failure, a non-Int field or a
        // value of zero or below leaves SDK_INT null.
        val clazz = Class.forName("android.os.Build\$VERSION")
        (clazz.getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
      } catch (t: Throwable) {
        null // not running on Android device
      }
  }
}
