/*
 * Contract exposing the stored pass ids as a list of strings.
 */
package app.di.factories

interface PassStore {

    fun getPassIds(): List<String>

}
