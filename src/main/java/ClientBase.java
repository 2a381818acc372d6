/**
 * Stores a domain string on an ErrorReporter through bindContext, and carries the tables field
 * that SecurityInitializer fills; invocations counts bindContext calls.
 */
class ClientBase extends SessionBase {
	
	static int invocations;
	Object tables;
	private static final String[] strings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	static final Log bindContext(int key, Log context, String domain) {
		try {
			++invocations;
			((ErrorReporter) context).domain = domain;
			// Any key other than -24406 returns null, though the domain has already been stored on
			// the context.
			if (key != -24406) {
				context = null;
			}
			
			return context;
		} catch (RuntimeException ex) {
			// A non-ErrorReporter or null context fails here and is rethrown wrapped with the key
			// and whether each argument was null.
			throw WrappedException.wrap(ex, strings[1] + key + ',' + (context != null ? strings[2] : strings[0]) + ',' + (domain != null ? strings[2] : strings[0]) + ')');
		}
	}
	
	ClientBase(int id) {
		super(id);
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 70);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "h$%GF".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
}
