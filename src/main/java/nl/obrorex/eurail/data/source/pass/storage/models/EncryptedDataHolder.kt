/*
 * Single-field storage model for an encrypted string; @Keep preserves it from code shrinking.
 */
package nl.obrorex.eurail.data.source.pass.storage.models

import androidx.annotation.Keep

@Keep
data class EncryptedDataHolder(
    val data: String
)
