/*
 * Enumerates the two kinds a pass product's productType field can take.
 */
package app.pass

enum class ProductType {
    oneCountry,
    global
}
