package app.pass

/**
 * Travel info version data
 */
data class TravelVersion(
    val securityImageToken: String,
    val securityImageVersion: String,

    val barcodeToken: String,
    val barcodeVersion: String
)
