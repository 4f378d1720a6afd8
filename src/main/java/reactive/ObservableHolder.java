package reactive;

import ab.o_2;

/**
 * Implemented by types that hand out an o_2 through getObservable.
 */
public interface ObservableHolder<T> {
    o_2<T> getObservable();
}
