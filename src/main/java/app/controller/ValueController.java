package app.controller;

/**
 * Holds the listener that the animators in app.animation report each frame's value to.
 */
public final class ValueController {

    public interface UpdateListener {
        void onValueUpdated(Object value);
    }
}
