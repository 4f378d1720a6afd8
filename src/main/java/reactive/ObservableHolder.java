package reactive;

import io.reactivex.Observable;

/**
 * Implemented by types that hand out an Observable through getObservable.
 */
public interface ObservableHolder<T> {
    Observable<T> getObservable();
}
