/*
 * Product categories whose string values are matched against productType strings.
 */
package app.model.booking

enum class ProductCategory(val value: String) {
  GP("global"),
  OCP("oneCountry"),
  GIP("greekIsland")
}
