/*
 * Static helper class with one entry point that accepts a DialogCallback.
 */
package ui.dialogs;

public final class DialogCallbackUtils {

    public static void attachCallback(DialogCallback callback) {
    }
}
