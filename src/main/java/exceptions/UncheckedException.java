/*
 * Unchecked exception with no message and no cause; methods that throw it need not declare it.
 */
package exceptions;

public class UncheckedException extends RuntimeException {}
