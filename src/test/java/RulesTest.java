/*
 * Checks small helper rules against fixed inputs: the key threshold of Log.log,
 * StringUtil.replaceAll, reuse of a WrappedException, ClientBase.bindContext, how
 * SecurityInitializer.initialize wraps its failures, and the decode table of Base64Decoder.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class RulesTest {
	
	@Test(timeout = 5000)
	public void logPrintsOnlyWithAKeyAbove36() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// Key 37 prints and 36 does not, so the limit is strictly above 36.
			Log.log("kept", 37);
			Log.log("dropped", 36);
		} finally {
			System.setOut(console);
		}
		assertEquals("kept" + System.lineSeparator(), out.toString());
	}
	
	@Test(timeout = 5000)
	public void replaceAll() {
		// The second argument replaces every occurrence of the fourth in the third: "a-a-a"
		// becomes "b-b-b".
		assertEquals("b-b-b", StringUtil.replaceAll(96, "b", "a-a-a", "a"));
		assertEquals("aa-aa", StringUtil.replaceAll(96, "aa", "a-a", "a"));
		// An empty target leaves the text unchanged, and key 95 gives null.
		assertEquals("abc", StringUtil.replaceAll(96, "x", "abc", ""));
		assertNull(StringUtil.replaceAll(95, "b", "a", "a"));
	}
	
	@Test
	public void wrapMakesOneWrapperAndAppendsToIt() {
		IllegalStateException cause = new IllegalStateException();
		WrappedException wrapped = WrappedException.wrap(cause, "first");
		assertSame(cause, wrapped.cause);
		assertSame(cause, wrapped.getCause());
		// Wrapping a WrappedException returns that same object and appends the new text after a
		// space.
		assertSame(wrapped, WrappedException.wrap(wrapped, "second"));
		assertEquals("first second", wrapped.message);
	}
	
	@Test
	public void bindContextSetsTheDomainAndChecksTheKey() {
		ErrorReporter context = new ErrorReporter(-80);
		assertSame(context, ClientBase.bindContext(-24406, context, "one"));
		assertEquals("one", context.domain);
		// A wrong key still sets the domain before returning null.
		assertNull(ClientBase.bindContext(-24405, context, "two"));
		assertEquals("two", context.domain);
	}
	
	@Test
	public void initializeWrapsItsFailures() {
		try {
			SecurityInitializer.initialize(new Base64Decoder(-80), 118, null);
			fail();
		} catch (WrappedException ex) {
			assertTrue(ex.cause instanceof ArithmeticException);
			// The message holds the key between commas.
			assertTrue(ex.message.contains(",118,"));
		}
		try {
			SecurityInitializer.initialize(new ErrorReporter(-80), 119, null);
			fail();
		} catch (WrappedException ex) {
			assertTrue(ex.cause instanceof ClassCastException);
		}
	}
	
	@Test
	public void decodeTable() {
		String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		for (int c = 0; c < 128; ++c) {
			// Standard base64 letters and digits, with both '+' and '*' mapping to 62 and both '/'
			// and '-' mapping to 63; indexOf gives -1 for every other character.
			int expected = c == '+' || c == '*' ? 62 : c == '/' || c == '-' ? 63 : alphabet.indexOf(c);
			assertEquals(expected, Base64Decoder.decodeTable[c]);
		}
	}
}
