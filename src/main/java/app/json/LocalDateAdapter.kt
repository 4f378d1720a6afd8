/*
 * A Gson adapter that reads and writes LocalDate as an ISO local date string in yyyy-MM-dd form.
 * Input that does not match that form makes parse throw.
 */
package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateAdapter() : TypeAdapter<LocalDate>() {

    override fun read(jsonReader: JsonReader): LocalDate {
        return LocalDate.parse(jsonReader.nextString(), DateTimeFormatter.ISO_LOCAL_DATE)
    }

    override fun write(jsonWriter: JsonWriter, localDate: LocalDate) {
        jsonWriter.value(localDate.format(DateTimeFormatter.ISO_LOCAL_DATE))
    }
}
