/*
 * Part of the school server stand-in: its state, tables of rows held in memory, read from the
 * seed file. A section "[name]" starts a table, its next line names the columns, and each
 * following line is a row; values are separated by tabs.
 */
package server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Data {

	private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
	private int nextId = 1000;

	Data(Path seed) throws IOException {
		List<Map<String, String>> rows = null;
		String[] columns = null;
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				rows = table(line.substring(1, line.indexOf(']')));
				columns = null;
			} else if (columns == null) {
				columns = line.split("\t");
			} else {
				String[] values = line.split("\t", -1);
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 0; i < columns.length; i++) {
					row.put(columns[i], i < values.length ? values[i] : "");
				}
				rows.add(row);
			}
		}
	}

	/** The rows of a table; an unknown table is created empty. */
	public synchronized List<Map<String, String>> table(String name) {
		return tables.computeIfAbsent(name, k -> new ArrayList<>());
	}

	/** The rows whose column holds the value. */
	public synchronized List<Map<String, String>> where(String table, String column, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> row : table(table)) {
			if (value != null && value.equals(row.get(column))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The first row whose column holds the value, or null. */
	public Map<String, String> find(String table, String column, String value) {
		List<Map<String, String>> found = where(table, column, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The comments of a type on comid, newest first, each with its writer's name and picture. */
	public List<Map<String, String>> comments(String type, String comid) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> comment : where("comments", "comid", comid)) {
			if (type.equals(comment.get("type"))) {
				Map<String, String> user = find("users", "UserId", comment.get("userid"));
				Map<String, String> row = new LinkedHashMap<>(comment);
				row.put("username", user == null ? "" : user.get("Name"));
				row.put("userimg", user == null ? "" : user.get("headicon"));
				rows.add(row);
			}
		}
		rows.sort((a, b) -> b.get("pubtime").compareTo(a.get("pubtime")));
		return rows;
	}

	public synchronized String newId() {
		return String.valueOf(nextId++);
	}
}
