/*
 * Lists the attribute categories that JourneyAttributes can assign to train journey legs.
 */
package app.bravito

enum class AttributeType { NONE,
    FIRST_CLASS_ONLY,
    GLOBAL_PASS_ONLY,
    CONDITION_APPLY,
    SUPPLEMENT_REQUIRED,
    MULTIPLE_ATTRIBUTES
}
