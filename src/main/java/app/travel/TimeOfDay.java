/*
 * Clock time of day in hours and minutes plus a whole-day offset from a reference date, parcelable
 * so it can be passed between Android components. Factories build it from minute counts or a
 * LocalTime, and offsets can be shifted in place. The value is turned back into minute counts,
 * display text or a LocalDateTime on a given date.
 */
package app.travel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public class TimeOfDay implements Parcelable, Comparable<TimeOfDay> {
    private int hours;
    private int minutes;
    /**
     * Offset in days, 0 is current day. 1 is tomorrow.
     */
    private int offset;


    public TimeOfDay(int hours, int minutes, int offset) {
        this.minutes = minutes;
        this.hours = hours;
        this.offset = offset;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order hours, minutes, offset must match the reads in the Parcel constructor,
        // or values land in the wrong fields.
        dest.writeInt(this.hours);
        dest.writeInt(this.minutes);
        dest.writeInt(this.offset);
    }

    public String formatWith(String format) {
        // The format receives hours then minutes as its two arguments, e.g. "%02d:%02d" gives
        // 09:05.
        return String.format(Locale.getDefault(), format, hours, minutes);
    }

    public static TimeOfDay fromMinutes(int minutes) {
        // No day wrap: 135 gives 02:15, but 1500 gives 25:00 with offset 0, not 01:00 the next
        // day.
        int h = minutes / 60;
        int m = minutes % 60;
        return new TimeOfDay(h, m, 0);
    }

    public static TimeOfDay midnight() {
        return new TimeOfDay(0, 0, 0);
    }

    public void addOffset(final int daysOffset) {
        offset += daysOffset;
    }

    public void reduceOffset(final int daysOffset) {
        offset -= daysOffset;
        // Clamps at zero, so reducing an offset of 1 by 3 leaves 0 rather than -2.
        if (offset < 0) {
            offset = 0;
        }
    }

    public TimeOfDay(TimeOfDay other) {
        this(other.hours, other.minutes, other.offset);
    }

    protected TimeOfDay(Parcel in) {
        this.hours = in.readInt();
        this.minutes = in.readInt();
        this.offset = in.readInt();
    }

    public static final Parcelable.Creator<TimeOfDay> CREATOR = new Parcelable.Creator<TimeOfDay>() {
        @Override
        public TimeOfDay createFromParcel(Parcel source) {
            return new TimeOfDay(source);
        }

        @Override
        public TimeOfDay[] newArray(int size) {
            return new TimeOfDay[size];
        }
    };

    /**
     * Returns a display string that is formatted with "HH:mm" or "HH:mm (+d)" where d is the day offset.
     */
    public String toDisplayString() {
        if (offset > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d (+%d)", hours, minutes, offset);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%02d:%02d", hours, minutes);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TimeOfDay that = (TimeOfDay) o;
        return hours == that.hours && minutes == that.minutes && offset == that.offset;
    }

    public int hashCode() {
        return Objects.hash(hours, minutes, offset);
    }

    /**
     * @return the minutes of this time relative to 00:00 today, within a days period 0-1440
     */
    public int toMinutes() {
        return (hours * 60) + minutes;
    }

    public static TimeOfDay fromLocalTime(LocalTime time) {
        return new TimeOfDay(time.getHour(), time.getMinute(), 0);
    }

    public static TimeOfDay fromLocalTimeWithOffset(LocalTime time, int offset) {
        return new TimeOfDay(time.getHour(), time.getMinute(), offset);
    }

    @Override
    public int compareTo(TimeOfDay that) {
        // A null argument sorts before any time.
        if (that == null) {
            return 1;
        }
        // Only hours and minutes are compared and the day offset is ignored, so 01:00 (+1) sorts
        // before 23:00 on day zero, and equals can be false where this returns 0.
        final Integer f = hours * 60 + minutes;
        final Integer s = that.hours * 60 + that.minutes;
        return f.compareTo(s);
    }

    public int toTotalMinutes() {
        // Adds whole days, e.g. 23:30 with offset 1 gives 1410 + 1440 = 2850.
        return toMinutes() + (offset * 24 * 60);
    }

    public LocalDateTime toLocalDateTime(LocalDate date) {
        // Builds the time on the given date, then moves forward by the offset in days.
        return date.atTime(hours, minutes).plusDays(offset);
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getOffset() {
        return offset;
    }
}
