/*
 * URL-encodes text as UTF-8; URLEncoder turns spaces into plus signs.
 */
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class TextEncoder {
	
	static final String encode(boolean check, String text) {
		return URLEncoder.encode(text, StandardCharsets.UTF_8);
	}
}
