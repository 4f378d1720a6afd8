/*
 * Contract for reading, activating and checking for a stored EYCA card, with the holder's name and
 * birth date supplied by callers.
 */
package app.ixdator.storage

import nl.obrorex.eurail.data.source.models.EycaCard
import org.threeten.bp.LocalDate

interface PassDataSource {
    suspend fun getPass(cardHolderName: String, dateOfBirth: LocalDate?): EycaCard
    suspend fun activatePass(cardHolderName: String, dateOfBirth: LocalDate?): EycaCard
    suspend fun hasStoredPass(): Boolean
}
