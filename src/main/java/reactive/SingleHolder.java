package reactive;

import io.reactivex.Maybe;

/**
 * Implemented by types that hand out an Maybe through getSingle.
 */
public interface SingleHolder<T> {
    Maybe<T> getSingle();
}
