/*
 * Turns a DataImageModel into a string and back again.
 */
package app.serialization

import app.pass.DataImageModel

interface DataImageConverter {

    fun serialize(image: DataImageModel): String

    fun parse(string: String): DataImageModel
}
