package reactive;

import ab.l_2;

/**
 * Implemented by types that hand out an l_2 through getSingle.
 */
public interface SingleHolder<T> {
    l_2<T> getSingle();
}
