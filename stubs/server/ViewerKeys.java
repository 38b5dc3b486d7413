/*
 * Part of the school server stand-in: the keys of the viewer screens (a resource with its
 * comments, an exercise and its analysis, an exam given to a class and its result, answer records).
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ViewerKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("getwaredetails", ViewerKeys::getwaredetails);
		keys.put("getexamdetails", ViewerKeys::getexamdetails);
		keys.put("textAnalysis", ViewerKeys::textAnalysis);
		keys.put("assign_text", ViewerKeys::assignText);
		keys.put("endText", ViewerKeys::endText);
		keys.put("getanswers", r -> answers(r, r.get("classcode")));
		keys.put("getanswers1", r -> answers(r, ""));
	}

	/** The resource's file and name, with its comments (type 3) newest first. */
	private static Map<String, Object> getwaredetails(Request r) {
		Map<String, String> ware = r.data.find("wares", "id", r.get("id"));
		if (ware == null) {
			return SchoolServer.fail("该资源不存在");
		}
		Map<String, Object> detail = new LinkedHashMap<>();
		detail.put("url", ware.get("url"));
		detail.put("name", ware.get("name"));
		detail.put("comments", r.data.comments("3", ware.get("id")));
		List<Object> result = new ArrayList<>();
		result.add(detail);
		return SchoolServer.ok(result);
	}

	/** The exercise with its options, "A:text|B:text" becoming [{id:A,title:text}, ...]. */
	private static Map<String, Object> getexamdetails(Request r) {
		Map<String, String> exercise = r.data.find("exercises", "id", r.get("id"));
		if (exercise == null) {
			return SchoolServer.fail("该习题不存在");
		}
		List<Object> options = new ArrayList<>();
		for (String option : exercise.get("options").split("\\|")) {
			int colon = option.indexOf(':');
			if (colon > 0) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("id", option.substring(0, colon));
				row.put("title", option.substring(colon + 1));
				options.add(row);
			}
		}
		Map<String, Object> result = new LinkedHashMap<>();
		for (String column : new String[] {"type", "title", "answer"}) {
			result.put(column, exercise.get(column));
		}
		result.put("option", options);
		return SchoolServer.ok(result);
	}

	private static Map<String, Object> textAnalysis(Request r) {
		Map<String, String> exercise = r.data.find("exercises", "id", r.get("TestQuestionsID"));
		if (exercise == null) {
			return SchoolServer.fail("该习题不存在");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("Analysis", exercise.get("Analysis"));
		return SchoolServer.ok(result);
	}

	/**
	 * Gives the class the exercises of the lesson item that LectureresID names as homework; its id
	 * is answered outside result.
	 */
	private static Map<String, Object> assignText(Request r) {
		List<String> ids = new ArrayList<>();
		List<String> titles = new ArrayList<>();
		Map<String, String> item = r.data.find("lessonitems", "LectureresID", r.get("LectureresID"));
		for (String id : (item == null ? "" : item.get("TestQuestionsID")).split(",")) {
			Map<String, String> exercise = r.data.find("exercises", "id", id);
			if (exercise != null) {
				ids.add(exercise.get("id"));
				titles.add(exercise.get("title"));
			}
		}
		if (r.data.find("classes", "classid", r.get("ClassId")) == null || ids.isEmpty()) {
			return SchoolServer.fail("无法布置该测试");
		}
		Map<String, String> homework = new LinkedHashMap<>();
		homework.put("HWId", "hw" + r.data.newId());
		homework.put("ClassID", r.get("ClassId"));
		homework.put("userid", r.get("UserId"));
		homework.put("title", r.get("ReName"));
		homework.put("content", "");
		homework.put("resids", String.join(",", ids));
		homework.put("resname", String.join(",", titles));
		homework.put("hwtype", r.get("ReID"));
		homework.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		r.data.table("homework").add(homework);
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", true);
		reply.put("hwid", homework.get("HWId"));
		return reply;
	}

	/** For each exercise of the homework, the share of the class's answers that are right. */
	private static Map<String, Object> endText(Request r) {
		Map<String, String> homework = r.data.find("homework", "HWId", r.get("Hwid"));
		if (homework == null) {
			return SchoolServer.fail("该测试不存在");
		}
		List<Object> result = new ArrayList<>();
		String[] ids = homework.get("resids").split(",");
		for (int i = 0; i < ids.length; i++) {
			Map<String, String> exercise = r.data.find("exercises", "id", ids[i]);
			int answered = 0;
			int right = 0;
			for (Map<String, String> answer : r.data.where("answers", "subjectid", ids[i])) {
				if (answer.get("classcode").equals(homework.get("ClassID"))) {
					answered++;
					if (exercise != null && exercise.get("answer").equals(answer.get("answer"))) {
						right++;
					}
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("textnub", String.valueOf(i + 1));
			row.put("rate", (answered == 0 ? 0 : right * 100 / answered) + "%");
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	/** A page of the answers to an exercise given in the class ("" for those done outside class). */
	private static Map<String, Object> answers(Request r, String classcode) {
		List<Map<String, String>> rows = new ArrayList<>();
		for (Map<String, String> answer : r.data.where("answers", "subjectid", r.get("subjectid"))) {
			if (answer.get("classcode").equals(classcode)) {
				rows.add(answer);
			}
		}
		rows.sort(Comparator.comparing((Map<String, String> a) -> a.get("CreateTime")).reversed());
		List<Object> result = new ArrayList<>();
		for (Map<String, String> answer : Request.page(rows, r.get("pageno"), 10)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("username", name(r, answer.get("userid")));
			row.put("answer", answer.get("answer"));
			row.put("CreateTime", answer.get("CreateTime"));
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	private static String name(Request r, String userid) {
		Map<String, String> user = r.data.find("users", "UserId", userid);
		return user == null ? userid : user.get("Name");
	}
}
