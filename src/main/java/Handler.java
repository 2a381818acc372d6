/**
 * Holds a Log context given at construction, plus a shared static report id.
 */
final class Handler {
	
	static long reportId;
	Log context;
	
	Handler(Log context) {
		this.context = context;
	}
}
