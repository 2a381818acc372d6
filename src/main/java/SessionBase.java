/**
 * Adds the entries field, which SecurityInitializer fills with a Hashtable, to the ErrorReporter
 * hierarchy, and binds a shared Log at class load.
 */
class SessionBase extends ErrorReporter {
	
	Object entries;
	
	SessionBase(int id) {
		super(id);
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 68);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "iHToD".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
	
	/**
	 * Passes the one key bindContext accepts, so instance is the new ErrorReporter rather than
	 * null.
	 */
	static Log instance = ClientBase.bindContext(-24406, new ErrorReporter(-80), xorDecode(toXorChars("")));
}
