/*
 * Seek map built from parallel arrays of chunk byte offsets and start times in microseconds. The
 * constructor copies both arrays into LongLists. When the first chunk starts after 0, it puts a
 * point at time 0 and offset 0 in front, so early times still have a point at or below them.
 * getSeekPoints then brackets a requested time with the neighbouring entries.
 */
package app.extractor;

import app.longlist.Checks;
import app.longlist.LongList;
import app.longlist.Util;

/** {@link SeekMap} backed by lists of chunk offsets and timestamps. */
public final class ChunkIndexSeekMap implements SeekMap {

    public final LongList offsets;
    public final LongList timestampsUs;
    public long durationUs;

    public ChunkIndexSeekMap(long durationUs, long[] offsets, long[] timestampsUs) {
        // Both arrays must have the same length, so that index i pairs offset i with time i.
        Checks.checkArgument(offsets.length == timestampsUs.length);
        int chunkIndexCount = timestampsUs.length;
        // If the first timestamp is after 0, a seek point at time 0 and offset 0 is put in front.
        if (chunkIndexCount > 0 && timestampsUs[0] > 0) {
            this.offsets = new LongList(chunkIndexCount + 1);
            this.timestampsUs = new LongList(chunkIndexCount + 1);
            this.offsets.add(0L);
            this.timestampsUs.add(0L);
        } else {
            this.offsets = new LongList(chunkIndexCount);
            this.timestampsUs = new LongList(chunkIndexCount);
        }
        this.offsets.addAll(offsets);
        this.timestampsUs.addAll(timestampsUs);
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return timestampsUs.size > 0;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // An empty index yields START for both bounds and never reaches get(index).
        if (timestampsUs.size == 0) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        int index = Util.findFloor(timestampsUs, timeUs);
        SeekPoint floorSeekPoint = new SeekPoint(timestampsUs.get(index), offsets.get(index));
        // An exact hit or the last entry returns the same point twice. For example, if findFloor
        // gives index 1 for timeUs 1500 over times 0, 1000 and 2000, the pair is 1000 and 2000.
        if (floorSeekPoint.timeUs == timeUs || index == timestampsUs.size - 1) {
            return new SeekPoints(floorSeekPoint, floorSeekPoint);
        } else {
            SeekPoint ceilingSeekPoint =
                    new SeekPoint(timestampsUs.get(index + 1), offsets.get(index + 1));
            return new SeekPoints(floorSeekPoint, ceilingSeekPoint);
        }
    }

}
