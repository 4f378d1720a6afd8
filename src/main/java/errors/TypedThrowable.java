package errors;

/**
 * A leg's reservation price that can't be had; the journey details hide the class prices for it.
 */
public class TypedThrowable extends RuntimeException {}
