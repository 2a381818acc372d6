/**
 * Carries a cause plus a context message that grows as it is rethrown; wrap reuses an existing
 * WrappedException and appends to its message.
 */
final class WrappedException extends RuntimeException {
	
	Throwable cause;
	String message;
	static int wrapCount;
	
	static final WrappedException wrap(Throwable cause, String message) {
		++wrapCount;
		
		WrappedException wrapped;
		if (cause instanceof WrappedException) {
			wrapped = (WrappedException) cause;
			wrapped.message += ' ' + message;
		} else {
			wrapped = new WrappedException(cause, message);
		}
		
		return wrapped;
	}
	
	private WrappedException(Throwable cause, String message) {
		this.message = message;
		this.cause = cause;
		
		// Also registers the cause in the standard chain, so printed stack traces show it.
		this.initCause(cause);
	}
}
