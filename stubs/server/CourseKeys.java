/*
 * Part of the school server stand-in: the keys of the course screens.
 */
package server;

import java.util.Map;

class CourseKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
