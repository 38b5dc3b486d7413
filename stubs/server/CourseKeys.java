/*
 * Part of the school server stand-in: the keys of the course screens (details, getdirs, getdirs1,
 * getdirs2, clist, paycomfirm, paymoney) and the shop's goods record.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CourseKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("details", CourseKeys::details);
		keys.put("getdirs", r -> SchoolServer.ok(tree(r.data, top(r.data, r.get("courseid")), "chaptertitle")));
		keys.put("getdirs1", r -> SchoolServer.ok(tree(r.data, top(r.data, r.get("courseid")), "chaptername")));
		keys.put("getdirs2", CourseKeys::getdirs2);
		keys.put("clist", CourseKeys::clist);
		keys.put("paycomfirm", CourseKeys::paycomfirm);
		keys.put("paymoney", CourseKeys::paymoney);
		keys.put("goods", CourseKeys::goods);
	}

	private static String count(List<Map<String, String>> rows, String type) {
		int n = 0;
		for (Map<String, String> row : rows) {
			if (type.equals(row.get("type"))) {
				n++;
			}
		}
		return String.valueOf(n);
	}

	/**
	 * The course with its cover, if it has one, as the one banner image and its counts of resources;
	 * CourseCount counts 课件 and CoursewareCount 微课, as the course card labels them.
	 */
	private static Map<String, Object> details(Request r) {
		Map<String, String> course = r.data.find("courses", "courseid", r.get("courseid"));
		if (course == null) {
			return SchoolServer.fail("课程不存在");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		for (String column : new String[] {"courseid", "coursename", "introduce", "subject", "prop", "price",
				"type", "isbuyed", "wapurl"}) {
			result.put(column, course.get(column));
		}
		Map<String, Object> image = new LinkedHashMap<>();
		image.put("FileName", course.get("coursecover"));
		result.put("imgurl", course.get("coursecover").isEmpty() ? Collections.emptyList() : Collections.singletonList(image));
		List<Object> commentid = new ArrayList<>();
		for (Map<String, String> comment : r.data.comments("2", course.get("courseid"))) {
			commentid.add(Collections.singletonMap("commentid", comment.get("commentid")));
		}
		result.put("commentid", commentid);
		List<Map<String, String>> wares = r.data.where("wares", "courseid", course.get("courseid"));
		result.put("CourseCount", count(wares, "1"));
		result.put("CoursewareCount", count(wares, "2"));
		result.put("PictureCount", count(wares, "3"));
		result.put("videoCount", count(wares, "4"));
		result.put("exercisesCount", String.valueOf(r.data.where("exercises", "courseid", course.get("courseid")).size()));
		return SchoolServer.ok(result);
	}

	/** The top chapters of a course. */
	private static List<Map<String, String>> top(Data data, String courseid) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> row : data.where("chapters", "courseid", courseid)) {
			if (row.get("parentid").isEmpty()) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** The chapters with their sections below them in "result", the name under the given key. */
	private static List<Object> tree(Data data, List<Map<String, String>> chapters, String name) {
		List<Object> nodes = new ArrayList<>();
		for (Map<String, String> chapter : chapters) {
			Map<String, Object> node = new LinkedHashMap<>();
			node.put(name, chapter.get("chaptername"));
			node.put("chapterid", chapter.get("chapterid"));
			node.put("result", tree(data, data.where("chapters", "parentid", chapter.get("chapterid")), name));
			nodes.add(node);
		}
		return nodes;
	}

	/** The sections of one chapter, as a tree. */
	private static Map<String, Object> getdirs2(Request r) {
		if (r.data.find("chapters", "chapterid", r.get("chapterid")) == null) {
			return SchoolServer.fail("章节不存在");
		}
		return SchoolServer.ok(tree(r.data, r.data.where("chapters", "parentid", r.get("chapterid")), "chaptername"));
	}

	/** A page of ten comments on the course, with their number in total outside result. */
	private static Map<String, Object> clist(Request r) {
		List<Map<String, String>> all = r.data.comments("2", r.get("courseid"));
		Map<String, Object> reply = SchoolServer.ok(Request.page(all, r.get("pageno"), 10));
		reply.put("total", all.size());
		return reply;
	}

	/** Creates an unpaid order for the course at its price. */
	private static Map<String, Object> paycomfirm(Request r) {
		Map<String, String> course = r.data.find("courses", "courseid", r.get("courseid"));
		if (course == null) {
			return SchoolServer.fail("课程不存在");
		}
		Map<String, String> order = new LinkedHashMap<>();
		order.put("orderid", "o" + r.data.newId());
		order.put("userid", r.get("userid"));
		order.put("courseid", course.get("courseid"));
		order.put("price", course.get("price"));
		order.put("paid", "0");
		r.data.table("orders").add(order);
		Map<String, Object> result = new LinkedHashMap<>();
		for (String column : new String[] {"coursename", "subject", "prop", "price"}) {
			result.put(column, course.get(column));
		}
		result.put("out_trade_no", order.get("orderid"));
		// billing is not rebuilt: nothing checks this signature
		result.put("sign", "sign-" + order.get("orderid"));
		return SchoolServer.ok(result);
	}

	/** Marks the user's order paid at its price, and its course bought. */
	private static Map<String, Object> paymoney(Request r) {
		Map<String, String> order = r.data.find("orders", "orderid", r.get("orderid"));
		if (order == null || !order.get("userid").equals(r.get("userid"))
				|| !order.get("courseid").equals(r.get("courseid"))) {
			return SchoolServer.fail("订单不存在");
		}
		if (!order.get("price").equals(r.get("price"))) {
			return SchoolServer.fail("金额不符");
		}
		order.put("paid", "1");
		Map<String, String> course = r.data.find("courses", "courseid", order.get("courseid"));
		course.put("type", "1");
		course.put("isbuyed", "1");
		return SchoolServer.ok(order.get("orderid"));
	}

	/** The goods record by id, its fields beside status, as GoodInfoAPI reads the whole reply. */
	private static Map<String, Object> goods(Request r) {
		Map<String, String> good = r.data.find("goods", "id", r.get("id"));
		if (good == null) {
			return SchoolServer.fail("商品不存在");
		}
		Map<String, Object> reply = new LinkedHashMap<>(good);
		reply.put("status", true);
		return reply;
	}
}
