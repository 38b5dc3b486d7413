/*
 * Part of the school server stand-in: the keys of the tab screens.
 */
package server;

import java.util.Map;

class TabKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
