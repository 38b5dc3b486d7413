/*
 * Part of the school server stand-in: the keys of the lesson screens (lessons of a day, handouts
 * and their lessons, a lesson's items, the teaching calendar, sign-ins, the profile).
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class LessonKeys {

	private static final DateTimeFormatter CLICK = DateTimeFormatter.ofPattern("yyyyMMdd");

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("classhandoutDetail", LessonKeys::classhandoutDetail);
		keys.put("handoutDetail", LessonKeys::handoutDetail);
		keys.put("handoutList", LessonKeys::handoutList);
		keys.put("handoutChapters", LessonKeys::handoutChapters);
		keys.put("weekday", LessonKeys::weekday);
		keys.put("todaynotes", LessonKeys::todaynotes);
		keys.put("signrecords", LessonKeys::signrecords);
		keys.put("sign", LessonKeys::sign);
		keys.put("getsetting", LessonKeys::getsetting);
	}

	/** The day a lesson is given: today plus its day column. */
	private static LocalDate date(Map<String, String> lesson) {
		return LocalDate.now().plusDays(Integer.parseInt(lesson.get("day")));
	}

	/** The lessons of the teacher's classes, in the class when one is named. */
	private static List<Map<String, String>> lessons(Request r, String userid, String classid) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> lesson : r.data.table("lessons")) {
			Map<String, String> room = r.data.find("classes", "classid", lesson.get("classid"));
			if (room != null && room.get("teacher").equals(userid)
					&& (classid.isEmpty() || classid.equals(lesson.get("classid")))) {
				found.add(lesson);
			}
		}
		return found;
	}

	/** A lesson as the lists show it; its start time is its date and hour. */
	private static Map<String, Object> row(Request r, Map<String, String> lesson) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("LessonsID", lesson.get("LessonsID"));
		row.put("StartClassTime", date(lesson) + " " + lesson.get("time"));
		row.put("LeTitle", lesson.get("LeTitle"));
		row.put("classname", r.data.find("classes", "classid", lesson.get("classid")).get("classname"));
		row.put("state", lesson.get("state"));
		row.put("ClassAddress", lesson.get("ClassAddress"));
		return row;
	}

	/** The lessons on the day ClickTime (yyyyMMdd), or all of them for any other ClickTime. */
	private static Map<String, Object> dayLessons(Request r, String classid) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> lesson : lessons(r, r.get("userid"), classid)) {
			if (!r.get("ClickTime").matches("\\d{8}") || date(lesson).format(CLICK).equals(r.get("ClickTime"))) {
				result.add(row(r, lesson));
			}
		}
		Map<String, Object> reply = SchoolServer.ok(result);
		reply.put("total", result.size());
		return reply;
	}

	private static Map<String, Object> classhandoutDetail(Request r) {
		return dayLessons(r, r.get("ClassCode"));
	}

	private static Map<String, Object> todaynotes(Request r) {
		return dayLessons(r, "");
	}

	/** The lesson's class, time and title, with its items in result. */
	private static Map<String, Object> handoutDetail(Request r) {
		Map<String, String> lesson = r.data.find("lessons", "LessonsID", r.get("LessonsID"));
		if (lesson == null) {
			return SchoolServer.fail("讲义不存在");
		}
		List<Object> result = new ArrayList<>();
		for (Map<String, String> item : r.data.where("lessonitems", "LessonsID", lesson.get("LessonsID"))) {
			Map<String, Object> row = new LinkedHashMap<>(item);
			row.put("classid", lesson.get("classid"));
			result.add(row);
		}
		Map<String, Object> head = row(r, lesson);
		Map<String, Object> reply = SchoolServer.ok(result);
		reply.put("ClickTime", date(lesson).format(CLICK));
		reply.put("StartClassTime", head.get("StartClassTime"));
		reply.put("ClassName", head.get("classname"));
		reply.put("LeTitle", head.get("LeTitle"));
		reply.put("ClassAddress", head.get("ClassAddress"));
		return reply;
	}

	private static Map<String, Object> handoutList(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> handout : r.data.where("handouts", "userid", r.get("userid"))) {
			result.add(new LinkedHashMap<>(handout));
		}
		return SchoolServer.ok(Request.page(result, r.get("pageno"), 10));
	}

	private static Map<String, Object> handoutChapters(Request r) {
		Map<String, String> handout = r.data.find("handouts", "PrepareLessonsID", r.get("PrepareLessonsID"));
		if (handout == null || !handout.get("userid").equals(r.get("userid"))) {
			return SchoolServer.fail("讲义不存在");
		}
		List<Object> result = new ArrayList<>();
		for (Map<String, String> lesson : r.data.where("lessons", "PrepareLessonsID", handout.get("PrepareLessonsID"))) {
			result.add(row(r, lesson));
		}
		return SchoolServer.ok(Request.page(result, r.get("pageno"), 10));
	}

	/** The seven days around ClickTime: each day of the month with the teacher's lessons on it. */
	private static Map<String, Object> weekday(Request r) {
		LocalDate click = LocalDate.parse(r.get("ClickTime"), CLICK);
		List<Map<String, String>> lessons = lessons(r, r.get("userid"), "");
		List<Object> result = new ArrayList<>();
		for (int d = -3; d <= 3; d++) {
			LocalDate day = click.plusDays(d);
			int count = 0;
			for (Map<String, String> lesson : lessons) {
				if (date(lesson).equals(day)) {
					count++;
				}
			}
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("datetime", String.valueOf(day.getDayOfMonth()));
			row.put("coursecount", count);
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	/** The sign-ins of a class, the latest first, with each signer's name. */
	private static Map<String, Object> signrecords(Request r) {
		List<Map<String, String>> signs = r.data.where("signs", "classid", r.get("classid"));
		List<Object> result = new ArrayList<>();
		for (int i = signs.size() - 1; i >= 0; i--) {
			Map<String, String> sign = signs.get(i);
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("signtime", sign.get("signtime"));
			row.put("username", r.data.find("users", "UserId", sign.get("userid")).get("Name"));
			row.put("issigned", sign.get("issigned"));
			result.add(row);
		}
		return SchoolServer.ok(Request.page(result, r.get("pageno"), 10));
	}

	/** Signs the user in to the class with the drawn pattern, now. */
	private static Map<String, Object> sign(Request r) {
		if (r.data.find("classes", "classid", r.get("classid")) == null
				|| r.data.find("users", "UserId", r.get("userid")) == null) {
			return SchoolServer.fail("班级或用户不存在");
		}
		Map<String, String> sign = new LinkedHashMap<>();
		sign.put("classid", r.get("classid"));
		sign.put("userid", r.get("userid"));
		sign.put("grahp", r.get("grahp"));
		sign.put("signtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		sign.put("issigned", "1");
		r.data.table("signs").add(sign);
		return SchoolServer.ok("签到成功");
	}

	/** The user's profile. */
	private static Map<String, Object> getsetting(Request r) {
		Map<String, String> user = r.data.find("users", "UserId", r.get("userid"));
		if (user == null) {
			return SchoolServer.fail("用户不存在");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		for (String column : new String[] {"headicon", "nickname", "email", "identity", "signature", "gender", "district"}) {
			row.put(column, user.get(column));
		}
		List<Object> result = new ArrayList<>();
		result.add(row);
		return SchoolServer.ok(result);
	}
}
