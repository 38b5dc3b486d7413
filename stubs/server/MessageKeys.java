/*
 * Part of the school server stand-in: the keys of the message screens.
 */
package server;

import java.util.Map;

class MessageKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
