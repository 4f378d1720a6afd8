/*
 * Stores DataImageModel records as serialized, encrypted EncryptedDataHolder entries in a Paper
 * book named by each subclass's getDbName. Keys follow ImageKey's passId#travelId#version form, so
 * prefix filters over allKeys find every version for one pass and travel. saveImage deletes all
 * keys with that prefix before writing, leaving one version per pass and travel. loadImage needs
 * the exact full key.
 */
package app.di.factories

import app.crypto.StringCipher
import app.pass.DataImageModel
import nl.obrorex.eurail.data.source.pass.storage.models.EncryptedDataHolder
import app.serialization.DataImageConverter
import io.paperdb.Paper

abstract class ImageStore(
    private val imageSerializer: DataImageConverter,
    private val passCipher: StringCipher
) {

    abstract fun getDbName(): String

    private fun keysWithPrefix(imageKey: ImageKey) = Paper.book(getDbName()).allKeys.filter {
        it.startsWith(imageKey.getPrefix())
    }

    fun destroyAll() = Paper.book(getDbName()).destroy()
    fun countKeys(): Int = Paper.book(getDbName()).allKeys.size
    /**
     * Deletes every key whose text contains passId at any position.
     */
    fun deleteByPassId(passId: String): Unit =
        Paper.book(getDbName()).allKeys.filter { it.contains(passId) }.forEach(::deleteKey)

    fun deleteKey(key: String) = Paper.book(getDbName()).delete(key)
    fun deleteByPassAndTravel(passId: String, travelId: Int) {
        // The prefix ends in '#', e.g. ABC#7#, and keys containing it anywhere are deleted.
        val prefix = ImageKey(passId, travelId).getPrefix()
        Paper.book(getDbName()).allKeys.filter {
            it.contains(prefix)
        }.forEach(::deleteKey)
    }

    /**
     * Uses startsWith, so an exact key or any longer key beginning with it counts.
     */
    fun containsKey(passId: String, travelId: Int, version: String): Boolean {
        val targetKey = ImageKey(passId, travelId, version)

        return Paper.book(getDbName()).allKeys.any {
            it.startsWith(targetKey.getFullKey())
        }
    }

    fun getAllKeys(): List<String> {
        return Paper.book(getDbName()).allKeys
    }

    fun loadImage(passId: String, travelId: Int, version: String): DataImageModel {
        val targetKey = ImageKey(passId, travelId, version)

        // Requires exact equality with the full key; a missing key throws ImageNotFoundException.
        val keyToRead = Paper.book(getDbName()).allKeys.find {
            it == targetKey.getFullKey()
        } ?: throw ImageNotFoundException("Cannot find key for passId: $passId travelId: $travelId version: $version")

        return Paper.book(getDbName()).read<EncryptedDataHolder>(keyToRead).data.let {
            // decrypt gets the stored ciphertext and a block over the decrypted JSON; decrypt's
            // return value is parsed again into the result.
            passCipher.decrypt(it) { decrypted: String ->
                val parsed = imageSerializer.parse(decrypted)

                val afterRemoveImage = parsed.copy(
                    // keep only the last three characters of passId and drop the image data
                    passId = parsed.passId.takeLast(3),
                    base64Image = ""
                )

                imageSerializer.serialize(afterRemoveImage)
            }
        }.let(imageSerializer::parse)
    }

    fun saveImage(image: DataImageModel) {
        val json = imageSerializer.serialize(image)
        val encrypted = passCipher.encrypt(json)

        val key = ImageKey(image.passId, image.travelId, image.version)

        // Remove previous image with same prefix
        keysWithPrefix(key).forEach(::deleteKey)

        Paper.book(getDbName()).write(key.getFullKey(), EncryptedDataHolder(encrypted))
    }
}
