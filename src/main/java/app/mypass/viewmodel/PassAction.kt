/*
 * Pairs an action kind with the id of the pass it targets.
 */
package app.mypass.viewmodel

data class PassAction(
        val passActionType: PassActionType,
        val passId: String
)
