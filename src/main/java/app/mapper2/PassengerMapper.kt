/*
 * Converts a stored traveller into the data-source Traveller. The identity fields are copied
 * unchanged, and the category enum is translated one-to-one.
 */
package app.mapper2

import app.pass.PassStorageTraveller
import nl.obrorex.eurail.data.source.models.Traveller
import nl.obrorex.eurail.data.source.models.TravellerCategory

class PassengerMapper {
    /**
     * Arguments are passed positionally, so reordering Traveller's constructor parameters would
     * silently swap fields such as firstName and lastName.
     */
    fun map(input: PassStorageTraveller): Traveller =
        Traveller(
            input.id,
            mapPassengerType(input.category),
            input.firstName,
            input.lastName,
            input.dateOfBirth,
            input.countryOfResidence,
            input.passportNumber,
        )

    /**
     * The when has no else branch, so a new app.pass.TravellerCategory constant must be added here
     * before the code compiles.
     */
    private fun mapPassengerType(travellerCategory: app.pass.TravellerCategory): TravellerCategory =
        when (travellerCategory) {
            app.pass.TravellerCategory.adult -> TravellerCategory.ADULT
            app.pass.TravellerCategory.youth -> TravellerCategory.YOUTH
            app.pass.TravellerCategory.senior -> TravellerCategory.SENIOR
            app.pass.TravellerCategory.child -> TravellerCategory.CHILD
        }
}
