/*
 * Pairs a pass action type with the id of the pass it targets.
 */
package app.di.factory

data class PassAction(val passActionType: PassActionType, val passId: String)
