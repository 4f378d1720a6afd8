package trustcerts

import am.k_2
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

abstract class CertificateCleaner {

    abstract fun cleanChain(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object Factory {
        /** Returns a cleaner for `trustManager`.  */
        fun create(trustManager: X509TrustManager): CertificateCleaner = k_2.a.g()
                .c(trustManager)
    }
}
