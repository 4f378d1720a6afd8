package app.async;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;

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
  public static <T> Flow<T> wrap(T value) {
    return kotlinx.coroutines.flow.FlowKt.flowOf(value);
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
  public static <T1, T2, R> Flow<R> combine(
      Flow<? extends T1> flow1,
      Flow<? extends T2> flow2,
      Function3<? super T1, ? super T2, ? super kotlin.coroutines.Continuation<? super R>, ?> block
  ) {
    return kotlinx.coroutines.flow.FlowKt.combine(flow1, flow2, block);
  }
}
