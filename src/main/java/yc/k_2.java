/*
 * Forwards channel calls to kotlinx coroutine channel helpers with no logic of its own.
 */
package yc;

/**
 * Static entry points that only forward to kotlinx.coroutines.channels.ChannelsKt__Channels_commonKt and kotlinx.coroutines.channels.ChannelsKt__ChannelsKt.
 */
public final class k_2 {
    /**
     * Passes the channel and the cause straight through; returns nothing.
     */
    public static final void a(kotlinx.coroutines.channels.ReceiveChannel<?> channel, Throwable cause) {
        kotlinx.coroutines.channels.ChannelsKt__Channels_commonKt.a(channel, cause);
    }

    /**
     * Returns whatever the helper returns for the channel and element.
     */
    public static final <E> Object b(kotlinx.coroutines.channels.SendChannel<? super E> channel, E element) {
        return kotlinx.coroutines.channels.ChannelsKt__ChannelsKt.a(channel, element);
    }
}
