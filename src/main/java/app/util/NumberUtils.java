/*
 * Exposes NumberMath's static helpers as same-named static methods on NumberUtils, each passing
 * its arguments straight through and returning the result unchanged.
 */
package app.util;

/**
 * Static helpers that delegate to {@link NumberMath}
 */
public final class NumberUtils extends NumberMath {
  /**
   * The NumberMath qualifier is needed in every method: an unqualified call would resolve to the
   * hiding method in this class and recurse until the stack overflows.
   */
  public static int minInt(int a, int b) {
    return NumberMath.minInt(a, b);
  }

  public static long minLong(long a, long b) {
    return NumberMath.minLong(a, b);
  }

  public static int maxInt(int a, int b) {
    return NumberMath.maxInt(a, b);
  }

  public static long maxLong(long a, long b) {
    return NumberMath.maxLong(a, b);
  }

  public static int clampInt(int v, int minimum, int maximum) {
    return NumberMath.clampInt(v, minimum, maximum);
  }

  public static Comparable median(Comparable a, Comparable b, Comparable c) {
    return NumberMath.median(a, b, c);
  }

  public static Range rangeOf(int begin, int end) {
    return NumberMath.rangeOf(begin, end);
  }

  public static Range rangeWith(Range input, int v1) {
    return NumberMath.rangeWith(input, v1);
  }

  public static EmptyRange emptyRange(int equals, int i) {
    return NumberMath.emptyRange(equals, i);
  }
}
