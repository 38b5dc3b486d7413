/*
 * Part of the school server stand-in: the keys of the knowledge screens.
 */
package server;

import java.util.Map;

class KnowledgeKeys {

	static void register(Map<String, SchoolServer.Key> keys) {
	}
}
