/*
 * Result of loading passes: either a list of pass models or a distinct empty state.
 */
package app.di.factory

import app.pass3.PassOverviewModel

sealed class PassesResult {
    data class Success(val passes: List<PassOverviewModel>) : PassesResult()
    object PassesResultEmpty : PassesResult()
}
