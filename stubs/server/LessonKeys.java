/*
 * Part of the school server stand-in: the keys of the lesson screens.
 */
package server;

import java.util.Map;

class LessonKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
