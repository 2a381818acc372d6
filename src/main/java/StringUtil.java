/**
 * Replaces every occurrence of one string in another for Log, and carries the handler field set by
 * SecurityInitializer.
 */
class StringUtil extends ClientBase {
	
	static int calls;
	Object handler;

	
	StringUtil(int id) {
		super(id);
	}
	
	static final String replaceAll(int key, String replacement, String in, String from) {
		boolean verbose = Log.verbose;
		
		++calls;
		if (key <= 95) {
			return null;
		}
		
		// An empty target returns the input unchanged instead of matching at every position.
		int index = from.isEmpty() ? -1 : in.indexOf(from);
		
		while (-1 != index) {
			in = in.substring(0, index) + replacement + in.substring(from.length() + index);
			if (verbose) {
				break;
			}
			
			// Searching resumes past the inserted text, so replacing "a" with "aa" in "a" yields
			// "aa" rather than looping.
			index = in.indexOf(from, replacement.length() + index);
			if (verbose) {
				break;
			}
		}
		
		return in;
	}
}
