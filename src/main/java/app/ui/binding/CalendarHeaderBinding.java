/*
 * Wraps a calendar header layout whose root is a single TextView, exposing that one view both as
 * the root and as headerText so callers can set the label directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.interrail.tortevia.R;

public final class CalendarHeaderBinding {
    private final TextView rootView;

    public final TextView headerText;

    private CalendarHeaderBinding(final TextView rootView, final TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

    /**
     * Requires a non-null view that is itself a TextView: null throws NullPointerException with
     * the message rootView, and any other view type fails the cast with ClassCastException.
     */
    public static CalendarHeaderBinding bind(View view) {
        if (view != null) {
            // the root view is the header text itself
            TextView headerText = (TextView) view;
            CalendarHeaderBinding binding = new CalendarHeaderBinding(headerText, headerText);
            return binding;
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public static CalendarHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int layoutId = R.layout.item_header_calendar;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public TextView getRoot() {
        return rootView;
    }
}
