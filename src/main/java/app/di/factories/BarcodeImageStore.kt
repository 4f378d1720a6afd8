/*
 * ImageStore subclass that keeps its encrypted images in the Paper book named barcode_image.db;
 * everything else is inherited.
 */
package app.di.factories

import app.crypto.StringCipher
import app.serialization.DataImageConverter

class BarcodeImageStore(
    imageSerializer: DataImageConverter,
    passCipher: StringCipher
) : ImageStore(
    imageSerializer = imageSerializer,
    passCipher = passCipher
) {
    override fun getDbName(): String {
        return "barcode_image.db"
    }
}
