/**
 * Builds at class load the 64-character table that turns 6-bit values into characters, and binds a
 * shared Log through ClientBase.bindContext; xorDecode XORs each character of an array in place
 * and returns the interned result.
 */
final class Base64Encoder {
	
	static Log instance = ClientBase.bindContext(-24406, new ErrorReporter(-80), xorDecode(toXorChars("")));
	private static char[] encodeTable = new char[64];
	
	static {
		for (int i = 0; 26 > i; ++i) {
			encodeTable[i] = (char) (i + 65);
		}
		
		for (int i = 26; i < 52; ++i) {
			encodeTable[i] = (char) (97 + i - 26);
		}
		
		for (int i = 52; i < 62; ++i) {
			encodeTable[i] = (char) (i - 52 + 48);
		}
		
		// Values 62 and 63 become '*' and '-', which the decoder table also maps back to 62 and
		// 63.
		encodeTable[62] = 42;
		encodeTable[63] = 45;
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 29);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "u&1T\u001d".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
}
