/*
 * Builds at class load a 128-entry table mapping ASCII codes to 6-bit base64 values, where -1
 * marks any code outside the alphabet; ErrorReporter also reads its shared applet and count.
 */
import java.applet.Applet;

final class Base64Decoder extends StringUtil {
	
	static int[] decodeTable;
	Object owner;
	static int count;
	static Applet applet;
	
	Base64Decoder(int id) {
		super(id);
	}
	
	static {
		decodeTable = new int[128];
		
		for (int i = 0; i < decodeTable.length; ++i) {
			decodeTable[i] = -1;
		}
		
		for (int i = 65; 90 >= i; ++i) {
			decodeTable[i] = i - 'A';
		}
		
		for (int i = 97; i <= 122; ++i) {
			decodeTable[i] = 26 + (i - 'a');
		}
		
		for (int i = 48; i <= 57; ++i) {
			decodeTable[i] = 52 + i - 48;
		}
		
		// Both '+' and '*' decode to 62, and both '/' and '-' decode to 63.
		decodeTable['+'] = 62;
		decodeTable['*'] = 62;
		decodeTable['/'] = 63;
		decodeTable['-'] = 63;
	}
}
