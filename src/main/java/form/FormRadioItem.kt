/*
 * An option for FormRadioGroup, which compares and reports options by resourceId.
 */
package form

interface FormRadioItem {
    val resourceId: Int
}
