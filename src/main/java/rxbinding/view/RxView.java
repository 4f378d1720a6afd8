/*
 * Checks the view is non-null and returns an Observable that reports clicks on it once subscribed.
 */
package rxbinding.view;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;

import android.view.View;

public final class RxView {
    public static Observable<Object> clicks(View view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ViewClickObservable(view);
    }
}
