/*
 * Extension functions that switch an activity's NFC reader mode on and off, routing each detected
 * tag to a handler that only logs it.
 */
package app.ui2

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag

fun Activity.enableNfcReaderMode() {

    val mNfcAdapter = NfcAdapter.getDefaultAdapter(this)

    // mNfcAdapter is null if the device doesn't have NFC hardware
    if (mNfcAdapter != null) {
        if (mNfcAdapter.isEnabled) {
            mNfcAdapter.disableReaderMode(this)

            // Polls only NFC-B tags and skips the NDEF check, so tags arrive without NDEF
            // discovery.
            val flags: Int = NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
            mNfcAdapter.enableReaderMode(
                this,
                { tag: Tag -> onTagDetected(tag) },
                flags,
                null
            )
        } else {
            // A disabled adapter is only logged, while a device with no adapter gets no log at
            // all.
            Logger.error("NFC is not enabled in this phone !!")
        }
    }
}

private fun onTagDetected(tag: Tag) {
    Logger.info("NFC tag detected : $tag")

}

fun Activity.disableNfcReaderMode() {
    val mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
    if (mNfcAdapter != null) {
        if (mNfcAdapter.isEnabled) {
            mNfcAdapter.disableReaderMode(this)
        } else {
            Logger.error("NFC is not enabled in this phone !!")
        }
    }
}
