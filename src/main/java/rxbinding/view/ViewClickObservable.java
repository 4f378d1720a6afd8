package rxbinding.view;

import aa.a_2;
import aa.b_2;

import ab.o_2;
import ab.t_2;

import android.view.View;

import rx.disposable.AbstractDisposable;

final class ViewClickObservable extends o_2<Object> {
    private final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    protected void e0(t_2<? super Object> observer) {
        // If this check fails, subscription stops here and no listener is attached.
        if (!b_2.a(observer)) {
            return;
        }
        ClickDisposable listener = new ClickDisposable(view, observer);
        // The disposable reaches the observer before the listener is set, so it can be disposed
        // before any click.
        observer.b(listener);
        // setOnClickListener replaces any earlier listener, so only the latest subscriber gets
        // clicks.
        view.setOnClickListener(listener);
    }

    static final class ClickDisposable extends AbstractDisposable implements View.OnClickListener {
        private final View view;
        private final t_2<? super Object> observer;

        ClickDisposable(View view, t_2<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.setOnClickListener(null);
        }

        @Override
        public void onClick(View v) {
            // Drops clicks that arrive between dispose() and the moment onDispose clears the
            // listener.
            if (!isDisposed()) {
                observer.d(a_2.INSTANCE);
            }
        }
    }
}
