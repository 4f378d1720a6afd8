/*
 * Holds a reference tying a pass to a trip. create builds one with a freshly generated id, while
 * copies of an existing reference keep its id.
 */
package nl.obrorex.eurail.data.source.models

import app.ui2.UuidGenerator
import org.threeten.bp.OffsetDateTime

data class PassRef(
        val id: String,
        val tripId: String,
        val passId: String,
        val passValidTo: OffsetDateTime,
        val type: Int,
        private val _deu: Boolean? = false,
        val lastName: String? = null,
        val passNumber: String? = null
) {

    /**
     * A null _deu, which the constructor allows, reads as false here.
     */
    val isDeu: Boolean
        get() = _deu ?: false

    // Returns an identical copy of this reference.
    fun duplicate(): PassRef = copy()

    companion object {

        fun create(
                tripId: String,
                passId: String,
                passValidTo: OffsetDateTime,
                type: Int,
                deu: Boolean? = false,
                lastName: String? = null,
                passNumber: String? = null
        ): PassRef {
            // Each call gets a new id, so two create calls with equal arguments still give unequal
            // refs.
            val refId = UuidGenerator.generateUuid()
            return PassRef(refId, tripId, passId, passValidTo, type, deu, lastName, passNumber)
        }
    }
}
