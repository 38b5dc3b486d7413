/*
 * Part of the school server stand-in: one request's fields, with the state it is answered from.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Request {

	final Data data;
	private final Map<String, String> fields;

	Request(Data data, Map<String, String> fields) {
		this.data = data;
		this.fields = fields;
	}

	/** The field, or "" when it was not sent. */
	String get(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	/** The 1-based page of rows asked for by pageno, size rows a page. */
	static <T> List<T> page(List<T> rows, String pageno, int size) {
		int page = pageno.isEmpty() ? 1 : Integer.parseInt(pageno);
		int from = Math.min(rows.size(), (page - 1) * size);
		return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}
}
