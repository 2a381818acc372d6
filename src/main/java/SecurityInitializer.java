import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permissions;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.Hashtable;

final class SecurityInitializer {
	
	static int sequence;
	static int initCount;
	private static final String[] strings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	static final Log initialize(Log target, int key, Log source) {
		boolean verbose = Log.verbose;
		try {
			++initCount;
			((StringUtil) target).handler = new Handler(target);
			((Base64Decoder) target).owner = source;
			((SessionBase) target).entries = new Hashtable();
			// fails with ArithmeticException for keys 14 to 118
			int check = -80 / ((key - 66) / 53);
			((ClientBase) target).tables = new Hashtable();
			Permissions permissions = new Permissions();
			permissions.add(new AllPermission());
			((ErrorReporter) target).domain = new ProtectionDomain(new CodeSource(null, (Certificate[]) null), permissions);
		} catch (RuntimeException ex) {
			throw WrappedException.wrap(ex, strings[2] + (target != null ? strings[1] : strings[0]) + ',' + key + ',' + (source != null ? strings[1] : strings[0]) + ')');
		}
		
		if (verbose) {
			++Rs2Applet.flagCount;
		}
		
		return target;
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 56);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "y\u001d\u0006S8".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
}
