import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

class ErrorReporter extends Log {
	
	Object domain;
	static int reportCount;
	private static final String[] strings = { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
	
	static final void reportError(String message, Throwable error, byte check) {
		boolean verbose = Log.verbose;
		
		++reportCount;
		
		try {
			String report = "";
			if (null != error) {
				Throwable cause = error;
				String prefix = "";
				if (cause instanceof WrappedException || verbose) {
					WrappedException wrapped = (WrappedException) cause;
					cause = wrapped.cause;
					prefix = wrapped.message + strings[0];
				}
				
				StringWriter writer = new StringWriter();
				PrintWriter printer = new PrintWriter(writer);
				cause.printStackTrace(printer);
				printer.close();
				
				String text = writer.toString();
				BufferedReader reader = new BufferedReader(new StringReader(text));
				
				String firstLine = reader.readLine();
				
				while (true) {
					String frameLine = reader.readLine();
					if (frameLine == null && !verbose) {
						report = prefix + strings[2] + firstLine;
						break;
					}
					
					int paramIndex = frameLine.indexOf('(');
					int endIndex = frameLine.indexOf(')', paramIndex + 1);
					String methodSignature = paramIndex != -1 ? frameLine.substring(0, paramIndex) : frameLine;
					if (verbose) {
						methodSignature = frameLine;
					}
					
					methodSignature = methodSignature.trim();
					String rawMethod = methodSignature.substring(1 + methodSignature.lastIndexOf(' '));
					String method = rawMethod.substring(1 + rawMethod.lastIndexOf('\t'));
					prefix += method;
					
					if (paramIndex != -1 && endIndex != -1) {
						int markerIndex = frameLine.indexOf(strings[5], paramIndex);
						if (markerIndex != -1) {
							prefix += frameLine.substring(5 + markerIndex, endIndex);
						}
					}
					
					prefix += ' ';
					if (!verbose) {
						continue;
					}
					
					report = prefix + strings[2] + firstLine;
					break;
				}
			}
			
			if (message != null) {
				if (error != null) {
					report += strings[0];
				}
				
				report += message;
			}
			
			log(report, 52);
			
			String encodedReport = TextEncoder.encode(true, report);
			if (Base64Decoder.applet != null) {
				String firstProperty = strings[7];
				String secondProperty = strings[3];
				
				try {
					firstProperty = System.getProperty(strings[4]);
					secondProperty = System.getProperty(strings[12]);
				} catch (Exception ignored) {
				}
				
				URL codeBase = Base64Decoder.applet.getCodeBase();
				String reportPath = strings[9] + SecurityInitializer.sequence * -1899707791 + strings[6] + Base64Decoder.count * -1001987681
							  + strings[1] + (null != Rs2Applet.reportName ? TextEncoder.encode(true, Rs2Applet.reportName) : "" + -625576452273950725L * Handler.reportId)
							  + strings[10] + TextEncoder.encode(true, firstProperty)
							  + strings[11] + TextEncoder.encode(true, secondProperty) + strings[8] + encodedReport;
				
				URL submitUrl = new URL(codeBase, reportPath);
				DataInputStream stream = new DataInputStream(submitUrl.openStream());
				try {
					stream.read();
				} finally {
					stream.close();
				}
				
				if (check != 5) {
					reportError(null, null, (byte) -79);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	ErrorReporter(int id) {
		super(id);
	}
	
	private static char[] toXorChars(String data) {
		char[] result = data.toCharArray();
		if (result.length == 1) {
			result[0] = (char) (result[0] ^ 21);
		}
		
		return result;
	}
	
	// XOR with a five-character repeating key
	private static String xorDecode(char[] data) {
		int length = data.length;
		char[] chars = data;
		
		for (int i = 0; length > i; ++i) {
			chars[i] = (char) (chars[i] ^ "|l\u000fs\u0015".charAt(i % 5));
		}
		
		return new String(chars).intern();
	}
}
