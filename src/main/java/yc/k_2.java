package yc;

/**
 * Static entry points that only forward to m_2 and l_2.
 */
public final class k_2 {
    public static final void a(w_2<?> channel, Throwable cause) {
        m_2.a(channel, cause);
    }

    public static final <E> Object b(a0_2<? super E> channel, E element) {
        return l_2.a(channel, element);
    }
}
