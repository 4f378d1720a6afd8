/*
 * Two product scopes: a single country or global coverage.
 */
package nl.obrorex.eurail.data.source.models

enum class ProductType {
    ONE_COUNTRY,
    GLOBAL
}
