/*
 * Lists the kinds of entity that an update time can refer to.
 */
package app.data

enum class EntityType {
    PAGE,
    BENEFIT,
    IMAGE,
    FAQ,
    TIS,
    GREEN_ROUTE,
    NONE
}
