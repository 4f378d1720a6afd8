/*
 * Turns a PassStorageModel into a string and back again.
 */
package app.serialization

import app.pass.PassStorageModel

interface PassStorageConverter {

    fun serialize(pass: PassStorageModel): String

    fun parse(string: String): PassStorageModel
}
