/*
 * Part of the school server stand-in: the keys of Main's tabs (msglist, mylist, all, search).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class TabKeys {

	/** Rows a page of the news and course lists. */
	static final int PAGE = 5;

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("msglist", TabKeys::msglist);
		keys.put("mylist", r -> courses(r, r.get("userid")));
		keys.put("all", r -> courses(r, null));
		keys.put("search", TabKeys::search);
	}

	/** The messages the user sent, to one class or ("0") to all, newest first. */
	private static Map<String, Object> msglist(Request r) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> message : r.data.where("messages", "sender", r.get("userid"))) {
			if (r.get("classid").equals("0") || r.get("classid").equals(message.get("classid"))) {
				rows.add(message);
			}
		}
		rows.sort(Comparator.comparing((Map<String, String> m) -> m.get("pubtime")).reversed());
		return SchoolServer.ok(Request.page(rows, r.get("pageno"), PAGE));
	}

	/** The courses of an owner (or all of them) whose name holds the keywords. */
	private static Map<String, Object> courses(Request r, String owner) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> course : r.data.table("courses")) {
			if ((owner == null || owner.equals(course.get("owner")))
					&& course.get("coursename").contains(r.get("keywords"))) {
				rows.add(course);
			}
		}
		return SchoolServer.ok(Request.page(rows, r.get("pageno"), PAGE));
	}

	/** The resource a scanned code names. */
	private static Map<String, Object> search(Request r) {
		Map<String, String> ware = r.data.find("wares", "id", r.get("resid"));
		if (ware == null) {
			return SchoolServer.fail("没有找到该资源");
		}
		List<Object> result = new ArrayList<>();
		result.add(ware);
		return SchoolServer.ok(result);
	}
}
