/*
 * Part of the school server stand-in: the keys of the class screens.
 */
package server;

import java.util.Map;

class ClassKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
