/*
 * Evicts cache entries once paging lines up. It returns early unless pageState.schedulePageFetch()
 * equals the server page count value. If storage holds a current entry, that value must also equal
 * sheetState. It then completes each entry in cachedEntries through weldaToEvent's timer state.
 * Last, it walks appCache's metadata group by group and removes every occupied slot whose key
 * differs from that value's id.
 */
package app.cache.eviction

import androidx.compose.runtime.State
import app.collection.EntryCache
import app.paging.PageEffectListener
import preferences.storage.BottomSheetEntry
import preferences.storage.PrefsStore

class CacheEvictionEffect(
    val state: PageEffectListener,
    val session: PrefsStore,
    val sheetState: BottomSheetEntry,
    val appCache: EntryCache,
    val cachedEntries: State<List<BottomSheetEntry>>,
    val weldaToEvent: WeldaToEvent
) {
    suspend operator fun invoke() {
        if (state.pageState.schedulePageFetch() != state.serverPageCount.value) return
        if (session.storage.currentEntry() != null && state.serverPageCount.value != sheetState) return
        for (entry in cachedEntries.value) {
            weldaToEvent.timerState().complete(entry)
        }
        // Drop every occupied slot whose key is not the id of the current entry.
        // Metadata holds one byte per slot, eight slots per word; a byte below 0x80 marks an occupied slot.
        val metadata = appCache.metadata
        // With fewer than two metadata words nothing is scanned, and the final word is never read
        // as a group of its own.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // The test flags each byte whose top bit is set and lowest bit clear, which covers
                // empty bytes and the 254 deleted marker; a group with all eight flagged holds
                // nothing to drop and is skipped.
                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before lastGroup and 7 for lastGroup itself: with
                    // lastGroup 1, group 0 scans 8 slots and group 1 scans 7, after which the
                    // break below ends the loop.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((word and 0xffL) < 128L) {
                            val index = (group shl 3) + slot
                            if (appCache.keys[index] != state.serverPageCount.value.id) {
                                appCache.size--
                                val slots = appCache.metadata
                                val capacity = appCache.capacity
                                val wordIndex = index shr 3
                                val shift = (index and 7) shl 3
                                // Mark the slot as deleted, both in place and in its cloned copy.
                                val deleted = (slots[wordIndex] and (255L shl shift).inv()) or (254L shl shift)
                                slots[wordIndex] = deleted
                                // The clone index follows from capacity: with capacity 15 and
                                // index 2, ((2 - 7) and 15) is 11, plus 7 gives byte 18, so word 2
                                // is written.
                                slots[(((index - 7) and capacity) + (capacity and 7)) shr 3] = deleted
                                appCache.keys[index] = null
                            }
                        }
                        word = word shr 8
                    }
                    if (slotCount != 8) break
                }
                if (group == lastGroup) break
                group++
            }
        }
    }
}
