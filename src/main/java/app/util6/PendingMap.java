/*
 * Keeps a scatter map of entries alongside three boolean flags and an enabled flag that starts
 * true. clearEntries walks the map's metadata group by group, visits each MutableObjectList value
 * and its elements, and then empties the whole map with clear.
 */
package app.util6;

import androidx.collection.MutableObjectList;
import androidx.collection.MutableScatterMap;

public final class PendingMap implements Callback {

    public boolean isDirty;
    public boolean enabled = true;
    public final MutableScatterMap entries = new MutableScatterMap();
    public boolean hasPending;

    public final void clearEntries() {
        MutableScatterMap map = this.entries;
        Object[] values = map.values;
        long[] metadata = map.metadata;
        // The scan covers groups 0 through length - 2; metadata shorter than 2 skips it and goes
        // straight to map.clear().
        int lastGroup = metadata.length - 2;
        if (0 <= lastGroup) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // groups without any occupied slot are skipped
                if ((~slots << 7 & slots & 0x8080808080808080L) != 0x8080808080808080L) {
                    // This yields 8 for every group before lastGroup. For group == lastGroup, ~0
                    // >>> 31 is 1, so only 7 slots are read, and the check below then ends the
                    // scan.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A slot byte below 128, with its high bit clear, marks an occupied slot,
                        // whose value is stored at index group * 8 + slot.
                        if ((slots & 255) < 128) {
                            Object value = values[(group << 3) + slot];
                            if (value instanceof MutableObjectList) {
                                Object[] items = ((MutableObjectList) value).content;
                                int size = ((MutableObjectList) value)._size;
                                for (int item = 0; item < size; item++) {

                                    Object element = items[item];
                                }
                            }
                        }
                        // Shifting moves the next slot's metadata byte into the low 8 bits.
                        slots >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        map.clear();
    }
}
