/*
 * Holds the recorded navigation entries and the index of the current one. The pair is checked when
 * it is built, and instances compare by both values.
 */
package app.navigation


/**
 * History of navigation events.
 *
 * @param [mergedHistory] the recorded entries
 * @param [currentIndex] index of the current entry within [mergedHistory], or -1 when it is empty
 */
class NavigationEventHistory(
   val mergedHistory: List<Any> = emptyList(),
   val currentIndex: Int = -1
){
   init {
      // Allows only the empty default (an empty list with -1) or an index within bounds; for
      // example, a size of 3 allows 0 to 2, while 3, or 0 with an empty list, throws
      // IllegalArgumentException.
      require(
         mergedHistory.isEmpty() && currentIndex == -1 ||
               currentIndex >= 0 && currentIndex < mergedHistory.size
      ) {
         "Invalid 'NavigationEventHistory' state: " +
                 " 'currentIndex' must be within the bounds of 'mergedHistory' " +
                 "(or -1 if empty). Received: " +
                 "currentIndex = '$currentIndex', bounds = '${mergedHistory.indices}'."
      }
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != NavigationEventHistory::class) return false
      other as NavigationEventHistory
      if (currentIndex != other.currentIndex) return false
      if (mergedHistory != other.mergedHistory) return false
      return true
   }

   /**
    * Uses the same two fields as equals, so equal histories hash alike.
    */
   override fun hashCode(): Int = mergedHistory.hashCode() + currentIndex * 31

   override fun toString(): String =
      "NavigationEventHistory(currentIndex=$currentIndex, mergedHistory=$mergedHistory)"
}
