/*
 * Applet entry point: init registers the applet on Base64Decoder, builds its Log context through
 * SecurityInitializer, and passes any runtime failure to ErrorReporter.
 */
import java.applet.Applet;

public final class Rs2Applet extends Applet {
	
	static String reportName;
	static int flagCount;
	Log context;
	
	public void init() {
		Base64Decoder.applet = this;
		try {
			context = SecurityInitializer.initialize(new Base64Decoder(-80), 119, SessionBase.instance);
		} catch (RuntimeException ex) {
			ErrorReporter.reportError(null, ex, (byte) 5);
		}
	}
}
