/*
 * Pairs a product category with an accompanying string value.
 */
package app.di.factory2

import app.model.booking.ProductCategory

data class PaperPassTypeHolder(val code: ProductCategory, val value: String)
