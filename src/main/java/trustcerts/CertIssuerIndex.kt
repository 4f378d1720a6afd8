/*
 * Maps each CA certificate's subject name to the certificates that carry it. It finds an issuer by
 * looking up a certificate's issuer name, then checking the signature against each candidate's key
 * in insertion order.
 */
package trustcerts

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/**
 * Indexes CA certificates by their subject so that the issuer of a certificate can be looked up.
 */
class CertIssuerIndex(vararg caCerts: X509Certificate) : Config {
    private val certsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val certsByIssuer = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
        for (certificate in caCerts) {
            val subjectX500Principal = certificate.subjectX500Principal
            // Several CAs may share one subject. Each set keeps insertion order and holds equal
            // certificates only once.
            certsByIssuer.getOrPut(subjectX500Principal) {
                LinkedHashSet()
            }.add(certificate)
        }
        this.certsByIssuer = certsByIssuer
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuerX500Principal = cert.issuerX500Principal
        val issuerCandidates = certsByIssuer[issuerX500Principal] ?: return null

        // Any verification exception, such as a wrong key or a bad signature, counts as no match.
        // The result is null if no candidate verifies.
        return issuerCandidates.firstOrNull { issuerCert ->
            try {
                cert.verify(issuerCert.publicKey)
                return@firstOrNull true
            } catch (e: Exception) {
                return@firstOrNull false
            }
        }
    }

    override fun equals(other: Any?): Boolean = other === this
            || other is CertIssuerIndex && other.certsByIssuer == certsByIssuer

    override fun hashCode(): Int = certsByIssuer.hashCode()
}
