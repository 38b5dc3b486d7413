/*
 * Part of the school server stand-in: accounts and the choice of server (login, register,
 * login_register1, authoritList, authorit).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AccountKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
		keys.put("login", AccountKeys::login);
		keys.put("register", AccountKeys::register);
		keys.put("login_register1", AccountKeys::loginRegister);
		keys.put("authoritList", AccountKeys::authoritList);
		keys.put("authorit", AccountKeys::authorit);
	}

	/** The user whose name and password match, or null. */
	private static Map<String, String> user(Request r) {
		Map<String, String> user = r.data.find("users", "UserName", r.get("userName"));
		return user != null && user.get("password").equals(r.get("password")) ? user : null;
	}

	private static Map<String, Object> account(Map<String, String> user) {
		Map<String, Object> account = new LinkedHashMap<>();
		for (String column : new String[] {"UserId", "UserName", "Name", "accessCode"}) {
			account.put(column, user.get(column));
		}
		List<Object> result = new ArrayList<>();
		result.add(account);
		return SchoolServer.ok(result);
	}

	private static Map<String, Object> login(Request r) {
		Map<String, String> user = user(r);
		return user == null ? SchoolServer.fail("用户名或密码错误") : account(user);
	}

	private static Map<String, Object> register(Request r) {
		if (r.get("userName").isEmpty() || r.get("password").isEmpty()) {
			return SchoolServer.fail("用户名和密码不能为空");
		}
		if (r.data.find("users", "UserName", r.get("userName")) != null) {
			return SchoolServer.fail("用户名已存在");
		}
		Map<String, String> user = new LinkedHashMap<>();
		user.put("UserId", "u" + r.data.newId());
		user.put("UserName", r.get("userName"));
		user.put("password", r.get("password"));
		user.put("Name", r.get("userName"));
		user.put("accessCode", "code" + r.data.newId());
		r.data.table("users").add(user);
		return account(user);
	}

	/** Whether the account exists on this server, with its id and login name, outside result. */
	private static Map<String, Object> loginRegister(Request r) {
		Map<String, String> user = user(r);
		if (user == null) {
			return SchoolServer.fail("用户名或密码错误");
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", true);
		reply.put("UserId", user.get("UserId"));
		reply.put("loginname", user.get("UserName"));
		return reply;
	}

	private static Map<String, Object> authoritList(Request r) {
		List<Object> result = new ArrayList<>();
		for (Map<String, String> school : r.data.table("schools")) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put("LANIP", school.get("name") + "," + school.get("ip") + "," + school.get("ymname"));
			row.put("IntranetIP", school.get("name"));
			result.add(row);
		}
		return SchoolServer.ok(result);
	}

	/** The school that answers for an outside address, outside result. */
	private static Map<String, Object> authorit(Request r) {
		Map<String, String> school = r.data.find("schools", "outip", r.get("IP"));
		if (school == null) {
			return SchoolServer.fail("未授权");
		}
		Map<String, Object> reply = new LinkedHashMap<>();
		reply.put("status", true);
		reply.put("LANIP", school.get("ip"));
		return reply;
	}
}
