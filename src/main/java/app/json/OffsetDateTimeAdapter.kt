package app.json

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder

class OffsetDateTimeAdapter() : TypeAdapter<OffsetDateTime>() {

    /**
     * Reading uses the ISO local date-time parser, so fractional seconds are optional on input;
     * the offset may be written with or without a colon, as write gives it.
     */
    override fun read(reader: JsonReader?): OffsetDateTime {
        return OffsetDateTime.parse(reader?.nextString(), DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE_TIME).appendPattern("[XXX][X]").toFormatter())
    }

    override fun write(writer: JsonWriter?, value: OffsetDateTime?) {
        // Always writes exactly three fractional digits, and a zero offset is written as Z.
        writer?.value(value?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")))
    }
}
