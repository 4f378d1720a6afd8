/*
 * PassStorageModel to and from JSON, using a new default Gson per call.
 */
package app.serialization

import app.pass.PassStorageModel
import com.google.gson.Gson

class GsonPassStorageConverter : PassStorageConverter {

    override fun serialize(pass: PassStorageModel): String = Gson().toJson(pass)

    override fun parse(string: String): PassStorageModel = Gson().fromJson(string, PassStorageModel::class.java)
}
