/**
 * Prints messages to standard output after a stored prefix, first passing each through
 * StringUtil.replaceAll to turn every occurrence of a stored marker string into a newline.
 */
class Log {
	
	static int logCount;
	
	static public boolean verbose;
	private static final String[] strings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	static final void log(String message, int key) {
		// Keys of 36 or below drop the message uncounted; ErrorReporter passes 52, and 101 is
		// above replaceAll's cutoff.
		if (key <= 36) {
			return;
		}
		
		++logCount;
		System.out.println(strings[1] + StringUtil.replaceAll(101, "\n", message, strings[0]));
	}
	
	Log(int id) {
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 55);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "]sQ'7".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
}
