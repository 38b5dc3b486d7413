/*
 * Part of the school server stand-in: the keys of the knowledge screens (getbkdetails,
 * getStructureDetaiSum, chlist, getware, getexam1, assign, content_id).
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class KnowledgeKeys {

	/** [wares] type of each resource kind that getStructureDetaiSum counts. */
	private static final String[][] KINDS = {{"1", "Courseware"}, {"2", "TinyCoursware"}, {"3", "Picture"},
			{"4", "Video"}};

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("getbkdetails", KnowledgeKeys::lessonText);
		keys.put("getStructureDetaiSum", KnowledgeKeys::structureSum);
		keys.put("chlist", KnowledgeKeys::chapterComments);
		keys.put("getware", KnowledgeKeys::wares);
		keys.put("getexam1", KnowledgeKeys::exercises);
		keys.put("assign", KnowledgeKeys::assign);
		keys.put("content_id", KnowledgeKeys::contentById);
	}

	/** The lesson text of a chapter, as an object with content. */
	private static Map<String, Object> lessonText(Request r) {
		Map<String, String> chapter = r.data.find("chapters", "chapterid", r.get("chapterid"));
		if (chapter == null) {
			return SchoolServer.fail("没有该章节");
		}
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("chapterid", chapter.get("chapterid"));
		result.put("content", chapter.get("content"));
		return SchoolServer.ok(result);
	}

	private static Map<String, Object> count(String attr, int num) {
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("AttrEnum", attr);
		row.put("NUM", num);
		return row;
	}

	/** How many resources of each kind the chapter (resid) has, and whether it has a lesson text. */
	private static Map<String, Object> structureSum(Request r) {
		String chapterid = r.get("resid");
		List<Object> result = new ArrayList<>();
		Map<String, String> chapter = r.data.find("chapters", "chapterid", chapterid);
		result.add(count("DetailText", chapter == null || chapter.get("content").isEmpty() ? 0 : 1));
		for (String[] kind : KINDS) {
			int num = 0;
			for (Map<String, String> ware : r.data.where("wares", "chapterid", chapterid)) {
				num += kind[0].equals(ware.get("type")) ? 1 : 0;
			}
			result.add(count(kind[1], num));
		}
		result.add(count("Questions", r.data.where("exercises", "chapterid", chapterid).size()));
		return SchoolServer.ok(result);
	}

	/** Comments on a chapter (type 3), newest first, 10 a page, with their total. */
	private static Map<String, Object> chapterComments(Request r) {
		List<Map<String, String>> comments = r.data.comments("3", r.get("chapterid"));
		Map<String, Object> reply = SchoolServer.ok(Request.page(comments, r.get("pageno"), 10));
		reply.put("total", String.valueOf(comments.size()));
		return reply;
	}

	/** Whether the request's courseid (when sent) and chapterid match the row. */
	private static boolean inChapter(Request r, Map<String, String> row) {
		return (r.get("courseid").isEmpty() || r.get("courseid").equals(row.get("courseid")))
				&& r.get("chapterid").equals(row.get("chapterid"));
	}

	/** Resources of one type of a chapter whose name holds the keywords. */
	private static Map<String, Object> wares(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> ware : r.data.where("wares", "type", r.get("type"))) {
			if (inChapter(r, ware) && ware.get("name").contains(r.get("keywords"))) {
				Map<String, Object> row = new LinkedHashMap<>();
				for (String column : new String[] {"id", "name", "students", "coverurl", "type"}) {
					row.put(column, ware.get(column));
				}
				result.add(row);
			}
		}
		return SchoolServer.ok(result);
	}

	/** Exercises of a chapter whose title holds the keywords, 10 a page. */
	private static Map<String, Object> exercises(Request r) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> exercise : r.data.table("exercises")) {
			if (inChapter(r, exercise) && exercise.get("title").contains(r.get("keywords"))) {
				found.add(exercise);
			}
		}
		List<Object> result = new ArrayList<>();
		for (Map<String, String> exercise : Request.page(found, r.get("pageno"), 10)) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("id", exercise.get("id"));
			row.put("title", exercise.get("title"));
			row.put("name", exercise.get("title"));
			row.put("rightrate", exercise.get("rightrate"));
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	/** Gives the resources to the class (receiver) as a new homework. */
	private static Map<String, Object> assign(Request r) {
		if (r.data.find("classes", "classid", r.get("receiver")) == null) {
			return SchoolServer.fail("没有该班级");
		}
		if (r.get("resids").isEmpty()) {
			return SchoolServer.fail("请选择资源");
		}
		Map<String, String> homework = new LinkedHashMap<>();
		homework.put("HWId", "hw" + r.data.newId());
		homework.put("ClassID", r.get("receiver"));
		homework.put("userid", r.get("userid"));
		for (String column : new String[] {"title", "content", "resids", "resname", "hwtype"}) {
			homework.put(column, r.get(column));
		}
		homework.put("time", LocalDate.now().toString());
		r.data.table("homework").add(homework);
		return SchoolServer.ok(homework.get("HWId"));
	}

	/** A lesson text by its id (a chapter's), as a list of one row with content. */
	private static Map<String, Object> contentById(Request r) {
		Map<String, String> chapter = r.data.find("chapters", "chapterid", r.get("id"));
		if (chapter == null) {
			return SchoolServer.fail("没有该内容");
		}
		Map<String, Object> row = new LinkedHashMap<>();
		row.put("content", chapter.get("content"));
		List<Object> result = new ArrayList<>();
		result.add(row);
		return SchoolServer.ok(result);
	}
}
