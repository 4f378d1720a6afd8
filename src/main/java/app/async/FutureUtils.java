package app.async;

import function.q_2;
import app.async.a_2;

/**
 * Static helpers only. Each forwards its arguments unchanged to zc and adds no checks, so null
 * values, null flows and errors are handled there.
 */
public final class FutureUtils {

  /**
   * Wraps value into a flow.
   * @param value value
   * @return flow
   * @param <T> type
   */
  public static <T> a_2<T> wrap(T value) {
    return zc.d_2.a(value);
  }

  /**
   * Combines two flows using a block.
   * @param flow1 first flow
   * @param flow2 second flow
   * @param block block
   * @return combined flow
   * @param <T1> type of first flow
   * @param <T2> type of second flow
   * @param <R> type of result flow
   */
  public static <T1, T2, R> a_2<R> combine(
      a_2<? extends T1> flow1,
      a_2<? extends T2> flow2,
      q_2<? super T1, ? super T2, ? super ec.d_2<? super R>, ?> block
  ) {
    return zc.e_2.a(flow1, flow2, block);
  }
}
