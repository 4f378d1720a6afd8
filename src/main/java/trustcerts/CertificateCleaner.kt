/*
 * Defines a step that maps a certificate chain for a hostname to another chain. The factory hands
 * creation for a given trust manager to OkHttp's Platform companion.
 */
package trustcerts

import okhttp3.internal.platform.Platform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {

    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object Factory {
        /** Returns a cleaner for `trustManager`.  */
        fun create(trustManager: X509TrustManager): CertificateCleaner = Platform.Companion.g()
                .c(trustManager)
    }
}
