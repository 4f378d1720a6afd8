/*
 * Contract for a dialog listener with one confirm hook and one cancel hook.
 */
package ui.dialogs;

public interface DialogCallback {

    void onConfirm();

    void onCancel();
}
