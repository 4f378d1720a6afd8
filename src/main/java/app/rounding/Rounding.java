/*
 * Exposes Session's conversions of double to int, and of double or float to long, as public static
 * methods.
 */
package app.rounding;

public final class Rounding extends Session {

    public static int toInt(double value) {
        return Session.toInt(value);
    }

    public static long toLong(double value) {
        return Session.toLong(value);
    }

    public static long toLong(float value) {
        return Session.toLong(value);
    }
}
