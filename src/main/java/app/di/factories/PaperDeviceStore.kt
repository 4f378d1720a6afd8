/*
 * Persists one DeviceModel under device_id_key in the device.db Paper book: serialized to JSON,
 * encrypted with StringCipher and wrapped in EncryptedDataHolder. read loads the holder, decrypts
 * its data and parses the outcome with the same converter.
 */
package app.di.factories

import app.crypto.StringCipher
import app.pass.DeviceModel
import nl.obrorex.eurail.data.source.pass.storage.models.EncryptedDataHolder
import app.serialization.DeviceModelConverter
import io.paperdb.Paper

internal class PaperDeviceStore(
    private val deviceSerializer: DeviceModelConverter,
    private val passCipher: StringCipher
) : DeviceStore {

    override fun saveDevice(device: DeviceModel) {
        val json = deviceSerializer.serialize(device)

        val encrypted = passCipher.encrypt(json)

        Paper.book("device.db").write("device_id_key", EncryptedDataHolder(encrypted))
    }

    override fun hasDevice(): Boolean =
        Paper.book("device.db").contains("device_id_key")

    /**
     * Deletes only that key, not the book; hasDevice then returns false.
     */
    override fun clear() = Paper.book("device.db").delete("device_id_key")

    override fun read(): DeviceModel =
        Paper.book("device.db").read<EncryptedDataHolder>("device_id_key")
            .data.let {
                // The block handed to decrypt returns the decrypted device re-serialized with
                // deviceId set to XXX; decrypt's result is what gets parsed.
                passCipher.decrypt(it) { decrypted: String ->
                    val parsed = deviceSerializer.parse(decrypted)

                    val afterRemoveDeviceId = parsed.copy(
                        deviceId = "XXX"
                    )

                    deviceSerializer.serialize(afterRemoveDeviceId)
                }
            }.let(deviceSerializer::parse)

}
