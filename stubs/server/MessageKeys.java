/*
 * Part of the school server stand-in: the keys of the message screens (readmsg, comments, sendmsg,
 * classlist). classlist and sendmsg are also asked by the api layer, which reads the whole reply.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MessageKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("readmsg", MessageKeys::readmsg);
		keys.put("comments", MessageKeys::comments);
		keys.put("sendmsg", MessageKeys::sendmsg);
		keys.put("classlist", MessageKeys::classlist);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A user as a message shows them: name and picture under the given picture key. */
	private static Map<String, Object> person(Request r, String userid, String picture) {
		Map<String, String> user = r.data.find("users", "UserId", userid);
		Map<String, Object> person = new LinkedHashMap<>();
		person.put("username", user == null ? "" : user.get("Name"));
		person.put(picture, user == null ? "" : user.get("headicon"));
		return person;
	}

	/** The message with its sender, resources, readers and comments; a userid sent marks that reader. */
	private static Map<String, Object> readmsg(Request r) {
		Map<String, String> msg = r.data.find("messages", "msgId", r.get("msgid"));
		if (msg == null) {
			return SchoolServer.fail("消息不存在");
		}
		String reader = r.get("userid");
		List<Map<String, String>> readers = r.data.where("readers", "msgId", msg.get("msgId"));
		if (!reader.isEmpty() && !reader.equals(msg.get("sender"))
				&& readers.stream().noneMatch(row -> reader.equals(row.get("userid")))) {
			Map<String, String> row = new LinkedHashMap<>();
			row.put("msgId", msg.get("msgId"));
			row.put("userid", reader);
			r.data.table("readers").add(row);
			readers.add(row);
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("msgId", msg.get("msgId"));
		result.put("sender", person(r, msg.get("sender"), "maskurl"));
		result.put("toclass", msg.get("classid"));
		result.put("pubtime", msg.get("pubtime"));
		result.put("title", msg.get("title"));
		result.put("content", msg.get("content"));
		result.put("beread", String.valueOf(readers.size()));
		List<Object> resInfo = new ArrayList<>();
		for (Map<String, String> res : r.data.where("msgres", "msgId", msg.get("msgId"))) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("type", res.get("type"));
			row.put("id", res.get("id"));
			row.put("title", res.get("title"));
			resInfo.add(row);
		}
		result.put("resInfo", resInfo);
		List<Object> readerList = new ArrayList<>();
		for (Map<String, String> row : readers) {
			readerList.add(person(r, row.get("userid"), "maskurl"));
		}
		result.put("readers", readerList);
		result.put("comments", r.data.comments("1", msg.get("msgId")));
		return SchoolServer.ok(result);
	}

	/** Stores a comment with its stars on a message (type 1), course (2) or resource or chapter (3). */
	private static Map<String, Object> comments(Request r) {
		if (r.get("comment").isEmpty()) {
			return SchoolServer.fail("请输入内容！");
		}
		Map<String, String> row = new LinkedHashMap<>();
		row.put("commentid", "cm" + r.data.newId());
		row.put("type", r.get("type"));
		row.put("comid", r.get("comid"));
		row.put("userid", r.get("userid"));
		row.put("content", r.get("comment"));
		row.put("star", r.get("star").isEmpty() ? "0" : r.get("star"));
		row.put("pubtime", now());
		r.data.table("comments").add(row);
		return SchoolServer.ok(row.get("commentid"));
	}

	/** Stores a message from the user to the class named by receiver. */
	private static Map<String, Object> sendmsg(Request r) {
		if (r.get("content").isEmpty()) {
			return SchoolServer.fail("请输入内容！");
		}
		if (r.data.find("classes", "classid", r.get("receiver")) == null) {
			return SchoolServer.fail("班级不存在");
		}
		Map<String, String> row = new LinkedHashMap<>();
		row.put("msgId", "m" + r.data.newId());
		row.put("sender", r.get("userid"));
		row.put("classid", r.get("receiver"));
		row.put("title", r.get("title"));
		row.put("content", r.get("content"));
		row.put("type", r.get("type").isEmpty() ? "1" : r.get("type"));
		row.put("pubtime", now());
		r.data.table("messages").add(row);
		return SchoolServer.ok(row.get("msgId"));
	}

	/** The classes the user teaches, with members (stat 1) counted and their fees summed. */
	private static Map<String, Object> classlist(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> c : r.data.where("classes", "teacher", r.get("userid"))) {
			int members = 0;
			int fees = 0;
			for (Map<String, String> s : r.data.where("students", "classid", c.get("classid"))) {
				members += "1".equals(s.get("stat")) ? 1 : 0;
				fees += s.get("SumRegistrationFee").isEmpty() ? 0 : Integer.parseInt(s.get("SumRegistrationFee"));
			}
			Map<String, Object> row = new LinkedHashMap<>();
			for (String column : new String[] {"classid", "courseid", "defchapterid", "classname"}) {
				row.put(column, c.get(column));
			}
			row.put("teacher", person(r, c.get("teacher"), "maskurl").get("username"));
			row.put("studsum", String.valueOf(members));
			row.put("RegistrationFee", String.valueOf(fees));
			row.put("coursecover", c.get("coursecover"));
			result.add(row);
		}
		Map<String, Object> reply = SchoolServer.ok(result);
		reply.put("total", String.valueOf(result.size()));
		return reply;
	}
}
