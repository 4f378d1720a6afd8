/*
 * Reads facts about the running app from PackageManager: a hex digest of its first signing
 * certificate, and whether its installer is on a fixed list. Both helpers catch any failure and
 * return a fixed string instead of throwing.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

class PackageInfoHelper{
    companion object{
        @JvmStatic
        @SuppressLint("PackageManagerGetSignatures")
        fun getAppSignature(context: Context): String {
            return try {
                val messageDigest = MessageDigest.getInstance("SHA")
                messageDigest.update(
                    context.packageManager.getPackageInfo(context.packageName,
                        PackageManager.GET_SIGNATURES).signatures[0]
                        .toByteArray()
                )

                // Each digest byte becomes two lowercase hex digits, so a 20-byte digest yields 40
                // characters; any failure returns an empty string.
                messageDigest.digest().joinToString ("" ){
                    String.format("%02x", it)
                }
            } catch (e: Throwable) {
                ""
            }
        }

        @JvmStatic
        fun isFromPlayStore(context: Context): String {
            val validInstallers: List<String> = listOf("com.android.vending", "com.google.android.feedback")
            // Returns "true" or "false" as text, and "UNKNOWN" if the lookup throws.
            return try {
                val installer = context.packageManager.getInstallerPackageName(context.packageName)

                (installer != null && installer in validInstallers).toString()
            } catch (e: Throwable){
                "UNKNOWN"
            }
        }
    }
}
