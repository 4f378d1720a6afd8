package rxbinding.view;

import aa.b_2;

import ab.o_2;

import android.view.View;

public final class RxView {
    public static o_2<Object> clicks(View view) {
        b_2.b(view, "view == null");
        // Returns a new observable on every call. The click listener is attached only when it is
        // subscribed.
        return new ViewClickObservable(view);
    }
}
