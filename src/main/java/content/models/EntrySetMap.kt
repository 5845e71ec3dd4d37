/*
 * Exposes a given set of String entries as a read-only map: AbstractMap derives every lookup from
 * that set by linear scan, and each override below only calls the inherited version.
 */
package content.models

internal class EntrySetMap(original: Set<Map.Entry<String, String>>) : AbstractMap<String, String>() {
	/**
	 * Holds the given set itself, so later changes to that set show through this map.
	 */
	override val entries: Set<Map.Entry<String, String>> = original

	override fun containsKey(key: String): Boolean {
		return super.containsKey(key)
	}

	override fun containsValue(value: String): Boolean {
		return super.containsValue(value)
	}

	override fun get(key: String): String? {
		return super.get(key)
	}

	override fun getOrDefault(key: String, defaultValue: String): String {
		return super.getOrDefault(key, defaultValue)
	}
}
