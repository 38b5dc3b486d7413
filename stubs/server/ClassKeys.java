/*
 * Part of the school server stand-in: the keys of the class screens (students of a class, class
 * info, a student's marks, the homework marks of a class, creating a class).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ClassKeys {

	/** The five grades of result_fenbu / fenbu_people, by dengji 1..5: the lowest mark of each. */
	private static final int[] GRADE_FROM = { 90, 80, 70, 60, 0 };

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("students1", ClassKeys::students);
		keys.put("romoveStudnet", ClassKeys::removeStudent);
		keys.put("review", ClassKeys::review);
		keys.put("classinfo", ClassKeys::classinfo);
		keys.put("fenbu_stuent", ClassKeys::studentMarks);
		keys.put("JobPerformance", ClassKeys::jobPerformance);
		keys.put("result_fenbu", ClassKeys::resultFenbu);
		keys.put("fenbu_people", ClassKeys::fenbuPeople);
		keys.put("classcreate", ClassKeys::classcreate);
	}

	/** The students of a class (members and those asking to join), 3 a page. */
	private static Map<String, Object> students(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> s : Request.page(r.data.where("students", "classid", r.get("classid")), r.get("pageno"), 3)) {
			Map<String, String> user = r.data.find("users", "UserId", s.get("userid"));
			Map<String, Object> row = new LinkedHashMap<>(s);
			row.put("username", user.get("Name"));
			row.put("headicon", user.get("headicon"));
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	private static Map<String, Object> removeStudent(Request r) {
		Map<String, String> s = r.data.find("students", "ClassStudentID", r.get("ClassStudentID"));
		if (s == null) {
			return SchoolServer.fail("学生不在班级中");
		}
		r.data.table("students").remove(s);
		return SchoolServer.ok(null);
	}

	/** Sets the stat of a student's place in the class (1 admits a request to join). */
	private static Map<String, Object> review(Request r) {
		for (Map<String, String> s : r.data.where("students", "classid", r.get("classid"))) {
			if (s.get("userid").equals(r.get("userid"))) {
				s.put("stat", r.get("stat"));
				return SchoolServer.ok(null);
			}
		}
		return SchoolServer.fail("学生不在班级中");
	}

	private static Map<String, Object> classinfo(Request r) {
		Map<String, String> c = r.data.find("classes", "classid", r.get("classid"));
		if (c == null) {
			return SchoolServer.fail("班级不存在");
		}
		Map<String, String> course = r.data.find("courses", "courseid", c.get("courseid"));
		Map<String, Object> info = new LinkedHashMap<>();
		for (String column : new String[] {"grade", "StudyYear", "courseid", "department", "subject", "prop",
				"address", "time", "SupportingMaterials", "SupportingPrice", "RegistrationFee"}) {
			info.put(column, c.get(column));
		}
		info.put("cname", c.get("classname"));
		// A class created for a course not on this server keeps the name it was given.
		Map<String, String> named = course != null ? course : r.data.find("classcourses", "classid", c.get("classid"));
		info.put("coursename", named == null ? "" : named.get("coursename"));
		return SchoolServer.ok(info);
	}

	/** The homework of a class in the order it was given. */
	private static List<Map<String, String>> homework(Request r) {
		List<Map<String, String>> homework = r.data.where("homework", "ClassID", r.get("ClassID"));
		homework.sort(Comparator.comparing(h -> h.get("time")));
		return homework;
	}

	/** A student's marks in a class, oldest first; page 1 holds the latest 7, page 2 the 7 before. */
	private static Map<String, Object> studentMarks(Request r) {
		List<Object> marks = new ArrayList<>();
		for (Map<String, String> h : homework(r)) {
			for (Map<String, String> m : r.data.where("marks", "HWId", h.get("HWId"))) {
				if (m.get("studentid").equals(r.get("studentid"))) {
					Map<String, Object> row = new LinkedHashMap<>();
					row.put("time", h.get("time"));
					row.put("mark", m.get("mark"));
					marks.add(row);
				}
			}
		}
		int page = r.get("pageno").isEmpty() ? 1 : Integer.parseInt(r.get("pageno"));
		int to = Math.max(0, marks.size() - (page - 1) * 7);
		if (to == 0) {
			return SchoolServer.fail("暂无成绩");
		}
		return SchoolServer.ok(new ArrayList<>(marks.subList(Math.max(0, to - 7), to)));
	}

	/** Each homework of a class: its number, date, and how many members have or have not handed it in. */
	private static Map<String, Object> jobPerformance(Request r) {
		List<Map<String, String>> homework = homework(r);
		int members = 0;
		for (Map<String, String> s : r.data.where("students", "classid", r.get("ClassID"))) {
			members += "1".equals(s.get("stat")) ? 1 : 0;
		}
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < homework.size(); i++) {
			Map<String, String> h = homework.get(i);
			int handedIn = r.data.where("marks", "HWId", h.get("HWId")).size();
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("HWnumber", String.valueOf(i + 1));
			row.put("HWId", h.get("HWId"));
			row.put("time", h.get("time"));
			row.put("haveNumber", String.valueOf(handedIn));
			row.put("noNumber", String.valueOf(Math.max(0, members - handedIn)));
			rows.add(row);
		}
		return SchoolServer.ok(Request.page(rows, r.get("pageno"), 10));
	}

	/** dengji 1..5 of a mark. */
	private static int grade(String mark) {
		int dengji = 1;
		while (Integer.parseInt(mark) < GRADE_FROM[dengji - 1]) {
			dengji++;
		}
		return dengji;
	}

	/** How many of a homework's marks fall in each grade, and their share in percent. */
	private static Map<String, Object> resultFenbu(Request r) {
		List<Map<String, String>> marks = r.data.where("marks", "HWId", r.get("HWId"));
		if (marks.isEmpty()) {
			return SchoolServer.fail("暂无成绩");
		}
		int[] number = new int[5];
		for (Map<String, String> m : marks) {
			number[grade(m.get("mark")) - 1]++;
		}
		List<Object> result = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("dengji", String.valueOf(i + 1));
			row.put("number", String.valueOf(number[i]));
			row.put("rate", Math.round(number[i] * 1000f / marks.size()) / 10f + "%");
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	/** The students whose mark falls in a grade; Name "1" means all, else a part of the name. */
	private static Map<String, Object> fenbuPeople(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> m : r.data.where("marks", "HWId", r.get("HWId"))) {
			String name = r.data.find("users", "UserId", m.get("studentid")).get("Name");
			if (String.valueOf(grade(m.get("mark"))).equals(r.get("dengji"))
					&& (r.get("Name").equals("1") || name.contains(r.get("Name")))) {
				Map<String, Object> row = new LinkedHashMap<>();
				row.put("name", name);
				row.put("mark", m.get("mark"));
				result.add(row);
			}
		}
		return SchoolServer.ok(result);
	}

	/** A new class of the teacher userid; the reply holds its id. */
	private static Map<String, Object> classcreate(Request r) {
		if (r.get("classname").isEmpty()) {
			return SchoolServer.fail("班级名称不能为空");
		}
		Map<String, String> course = r.data.find("courses", "courseid", r.get("courseid"));
		Map<String, String> c = new LinkedHashMap<>();
		c.put("classid", "c" + r.data.newId());
		c.put("classname", r.get("classname"));
		c.put("teacher", r.get("userid"));
		c.put("courseid", r.get("courseid"));
		c.put("defchapterid", course == null ? "" : course.get("defchapterid"));
		c.put("coursecover", course == null ? "" : course.get("coursecover"));
		c.put("RegistrationFee", "0");
		c.put("grade", r.get("grade"));
		c.put("StudyYear", "");
		c.put("department", r.get("Department"));
		c.put("subject", r.get("subject"));
		c.put("prop", r.get("prop"));
		c.put("address", r.get("Address"));
		c.put("time", r.get("time"));
		c.put("SupportingMaterials", "");
		c.put("SupportingPrice", "");
		r.data.table("classes").add(c);
		r.data.table("classcourses").add(Map.of("classid", c.get("classid"), "coursename", r.get("coursename")));
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("classid", c.get("classid"));
		return SchoolServer.ok(result);
	}
}
