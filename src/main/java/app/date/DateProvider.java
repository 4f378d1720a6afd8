package app.date;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

/** The current date and time, from the system clock in the device's time zone. */
public class DateProvider {

    public LocalDate today() {
        return LocalDate.now();
    }

    public LocalDate getToday() {
        return today();
    }

    public LocalDateTime now() {
        return LocalDateTime.now();
    }

    public LocalDateTime getNow() {
        return now();
    }

    public LocalDate getLocalDateNow() {
        return today();
    }

    public LocalDateTime getLocalDateTimeNow() {
        return now();
    }
}
