/*
 * ImageStore subclass whose images live in the Paper book named security_image.db; everything else
 * is inherited.
 */
package app.di.factories

import app.crypto.StringCipher
import app.serialization.DataImageConverter

class SecurityImageStore(
    imageSerializer: DataImageConverter,
    passCipher: StringCipher
) : ImageStore(
    imageSerializer = imageSerializer,
    passCipher = passCipher
) {
    override fun getDbName(): String {
        return "security_image.db"
    }
}
