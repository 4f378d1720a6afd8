package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

class OffsetDateTimeAdapter() : TypeAdapter<OffsetDateTime>() {

    /**
     * Reading uses the default ISO offset parser, so fractional seconds and offset are optional on
     * input.
     */
    override fun read(reader: JsonReader?): OffsetDateTime {
        return OffsetDateTime.parse(reader?.nextString())
    }

    override fun write(writer: JsonWriter?, value: OffsetDateTime?) {
        // Always writes exactly three fractional digits, and a zero offset is written as Z.
        writer?.value(value?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")))
    }
}
