/*
 * Plain holder of a pass's identity and traveller; isActive defaults to false.
 */
package app.pass4

class PassDetails(
    val passId: String,
    val passName: String,
    val travellerName: String,
    val isActive: Boolean = false
)
