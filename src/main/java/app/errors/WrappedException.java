package app.errors;

/**
 * Непроверяемая обёртка над другим исключением.
 */
public class WrappedException extends RuntimeException {
	
	private static final long serialVersionUID = -2677230016262426968L;

	public WrappedException(Throwable cause)
	{
		// Message becomes cause.toString(), or null when cause is null.
		super(cause);
	}
}
