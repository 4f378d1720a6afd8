/*
 * Observable that reports each click on a view: subscribing installs a listener that is also the
 * subscription's disposable, and disposing clears it. A later subscription replaces an earlier
 * one's listener, since a view holds one.
 */
package rxbinding.view;

import com.jakewharton.rxbinding2.internal.Notification;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import android.view.View;

import io.reactivex.android.MainThreadDisposable;

final class ViewClickObservable extends Observable<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    /**
     * Checks the main thread first; if the check fails, nothing is installed on the view.
     */
    @Override
    protected void e0(Observer<? super Object> observer) {
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        ClickDisposable listener = new ClickDisposable(view, observer);
        observer.b(listener);
        view.setOnClickListener(listener);
    }

    static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
        private final View view;
        private final Observer<? super Object> observer;

        ClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive after dispose but before the listener is cleared are dropped.
            if (!isDisposed()) {
                observer.d(Notification.INSTANCE);
            }
        }
    }
}
