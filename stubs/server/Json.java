/*
 * Part of the school server stand-in: writes maps, lists, strings, numbers and booleans as JSON.
 */
package server;

import java.util.List;
import java.util.Map;

class Json {

	static String write(Object value) {
		StringBuilder out = new StringBuilder();
		write(value, out);
		return out.toString();
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null) {
			out.append("null");
		} else if (value instanceof Map) {
			out.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				out.append(sep);
				quote(e.getKey().toString(), out);
				out.append(':');
				write(e.getValue(), out);
				sep = ",";
			}
			out.append('}');
		} else if (value instanceof List) {
			out.append('[');
			String sep = "";
			for (Object item : (List<?>) value) {
				out.append(sep);
				write(item, out);
				sep = ",";
			}
			out.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else {
			quote(value.toString(), out);
		}
	}

	private static void quote(String s, StringBuilder out) {
		out.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		out.append('"');
	}
}
