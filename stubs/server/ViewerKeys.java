/*
 * Part of the school server stand-in: the keys of the viewer screens.
 */
package server;

import java.util.Map;

class ViewerKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
