/*
 * Unchecked exception with no fields and only the implicit constructor, so callers need not
 * declare it.
 */
package app.bravito;

public class HafasException extends RuntimeException {

}
