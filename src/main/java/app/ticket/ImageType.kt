package app.ticket

/**
 * The two images a ticket carries: the barcode and the security image.
 */
enum class ImageType {
    BARCODE,
    SECURITY
}
