/*
 * Holds a code, a name and a time in final fields. Both factories stamp the current time with
 * OffsetDateTime.now(), and ofCode uses the literal "0" as the name.
 */
package app.model.booking;

import org.threeten.bp.OffsetDateTime;

public class TimedEntry {
  public final String code;
  public final String name;
  public final OffsetDateTime timestamp;

  public TimedEntry(String code, String name, OffsetDateTime timestamp) {
    this.code = code;
    this.name = name;
    this.timestamp = timestamp;
  }

  public static TimedEntry ofCode(String code) {
    return new TimedEntry(code, "0", OffsetDateTime.now());
  }

  public static TimedEntry ofCodeAndName(String code, String name) {
    return new TimedEntry(code, name, OffsetDateTime.now());
  }
}
