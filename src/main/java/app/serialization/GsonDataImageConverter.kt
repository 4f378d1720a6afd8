/*
 * DataImageModel to and from JSON, using a new default Gson per call.
 */
package app.serialization

import app.pass.DataImageModel
import com.google.gson.Gson

class GsonDataImageConverter : DataImageConverter {

    override fun serialize(image: DataImageModel): String = Gson().toJson(image)

    override fun parse(string: String): DataImageModel = Gson().fromJson(string, DataImageModel::class.java)
}
