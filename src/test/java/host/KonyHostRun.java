// The start: runs a script file one call a line through the KonyHost stand-in of the script runtime.
// mvn -q test -Dtest=KonyHostRun -Dscript=examples/first.txt
package host;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.ThermostatCloud;
import com.google.gson.JsonParser;
import com.solvavo.vm.LuaNil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the script named by -Dscript one line at a time against KonyHost, after a loopback
 * ThermostatCloud server is started. A line starting with "!" is a device event, which is handed
 * to host.device. Any other line that is not blank or a "#" comment must read
 * Namespace.method(args) and goes to host.call. Callback arguments are made by host.callback, and
 * their later answers fill host.called and host.callbacks. $TOKEN and $REFRESH read the newest
 * sign-in answer, so they stay "" until an earlier line has signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class KonyHostRun {

	/**
	 * Groups are namespace, method and the raw argument text; the greedy (.*) runs to the last
	 * ")", so login("a", 2, cb1) gives "a", 2, cb1.
	 */
	private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)");
	/**
	 * Group 2 is the inside of a quoted string with its escapes kept; otherwise group 1 runs to
	 * the next comma, so only quoted arguments may hold commas.
	 */
	private static final Pattern ARG = Pattern.compile("\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,]+)\\s*(,|$)");

	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		assertNotNull("-Dscript=<file> names the script to run", script);
		long wait = Long.getLong("wait", 5000);
		KonyHost host = new KonyHost(System.out);
		host.start();
		// Port 0 lets the server take a free port, which baseUrl then reports.
		ThermostatCloud cloud = new ThermostatCloud(Integer.getInteger("cloud.port", 0));
		host.print("cloud stand-in at " + cloud.baseUrl());
		for (String raw : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
			String line = raw.trim().replace("$CLOUD", cloud.baseUrl()).replace("$TOKEN", signedIn(host, "access_token"))
					.replace("$REFRESH", signedIn(host, "refresh_token"));
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			host.print("> " + line);
			if (line.startsWith("!")) {
				String[] words = line.substring(1).trim().split("\\s+");
				host.device(words[0], Arrays.copyOfRange(words, 1, words.length));
				// Waits at most a second, or less if wait is smaller, with a target of one
				// callback more than have arrived so far.
				host.settle(host.callbacks.size() + 1, Math.min(wait, 1000));
				continue;
			}
			Matcher m = CALL.matcher(line);
			if (!m.matches()) {
				throw new IllegalArgumentException("not a call: " + line);
			}
			List<Object> args = new ArrayList<>();
			List<String> names = new ArrayList<>();
			Matcher a = ARG.matcher(m.group(3));
			// Blank argument text gives no arguments; "\"a,b\", nil, 3" gives "a,b", LuaNil.nil
			// and 3.0.
			while (!m.group(3).isBlank() && a.find() && a.group(1) != null) {
				String arg = a.group(1).trim();
				if (a.group(2) != null) {
					args.add(a.group(2).replace("\\\"", "\"").replace("\\n", "\n"));
				} else if (arg.equals("nil")) {
					args.add(LuaNil.nil);
				} else if (arg.matches("cb\\w*")) {
					args.add(host.callback(arg));
					names.add(arg);
				} else {
					// Any other token must parse as a number, or NumberFormatException ends the
					// run.
					args.add(Double.valueOf(arg));
				}
				// An empty separator group means the match reached the end of the text.
				if (a.group(3).isEmpty()) {
					break;
				}
			}
			// Only callbacks recorded after this index count toward this call's wait.
			int before = host.called.size();
			host.print("= " + KonyHost.show(host.call(m.group(1), m.group(2), args.toArray())));
			// Until one of this call's own callbacks has come (another's, such as a connection's, does not count).
			host.settle(() -> host.called.subList(before, host.called.size()).stream().anyMatch(names::contains),
					names.isEmpty() ? 0 : wait);
		}
		host.settle(host.callbacks.size() + 1, Math.min(wait, 1000)); // a callback still under way
		cloud.stop();
	}

	/** A field of the latest sign-in answer that a callback got, as the script reads it there; else "". */
	private static String signedIn(KonyHost host, String field) {
		// Searching newest first makes a later sign-in or refresh win over earlier ones.
		for (int i = host.callbacks.size() - 1; i >= 0; i--) {
			Object answer = host.callbacks.get(i).length > 0 ? host.callbacks.get(i)[0] : null;
			if (answer instanceof String && ((String) answer).contains("\"" + field + "\"")) {
				return JsonParser.parseString((String) answer).getAsJsonObject().get(field).getAsString();
			}
		}
		return "";
	}
}
