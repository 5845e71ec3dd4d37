/*
 * Each method casts payload and reads value in its own way and does not check kind, so it must be
 * called on an instance built for its role. The roles are char output, compression, codec
 * selection, caching, task heap and varint reading. The char-writing methods all reserve room
 * through ensureCapacity before storing at the position held in value. removeFromHeap reuses
 * siftUp when a moved task must climb, and addToCache ends every insert by counting toward the
 * sweep in evictStaleEntries.
 */
package app.codec

import accessibility.ViewCommand
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import app.extractor.ByteSource
import app.holder.TaggedHolder
import app.longlist.BaseEvent
import app.longlist.LogUtil
import app.longlist.ParsableBytes
import bytes.BytesHolder
import checks.Checks
import codecs.AdapterFactory
import codecs.CodecAdapter
import codecs.CodecThreadSupplier
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.crypto.tink.internal.s_2
import formats.MimeTypeHelper
import formats.TrackFormat
import images.DecodedImage
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import json.tree.CharSink
import json.tree.EscapeTables
import loading.LoadOptions
import memcache.CacheKey
import memcache.WeakCacheEntry
import providers.ValueProvider
import resources.ResourceHolder
import tasks.QueuedTask
import transcode.Transcoder

/**
 * Multi-purpose holder whose behaviour depends on [kind]: a char buffer writer, a bitmap
 * transcoder, a codec adapter factory, a weak image cache, a task heap and a varint reader.
 */
class JsonWriter : AdapterFactory, ViewCommand, Transcoder, CharSink {

    /**
     * Fixed at construction; only the constructors and toString read it, and the other methods
     * rely on the caller having built the matching kind.
     */
    @JvmField
    val kind: Int

    /**
     * Role-specific state: char buffer, compress format, Context, cache map, task heap array or
     * varint scratch; its runtime type must match the method called or the cast throws.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Role-specific counter: chars written, compression quality, codec mode, calls since the last
     * cache sweep, index of the last heap slot, or bytes consumed by readVarLong.
     */
    @JvmField
    var value: Int = 0

    constructor(kind: Int) {
        this.kind = kind
        // Any kind other than 10 and 12 gets an 8-byte scratch; a varint has one length byte plus
        // at most seven more, so readVarLong stays within it.
        when (kind) {
            // Kind 10 starts an empty map for addToCache and evictStaleEntries.
            10 -> payload = LinkedHashMap<CacheKey, ArrayList<WeakCacheEntry>>()
            12 -> {
                // Kind 12 compresses as JPEG at quality 100.
                payload = Bitmap.CompressFormat.JPEG
                value = 100
            }
            else -> payload = ParsableBytes(8)
        }
    }

    constructor(value: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.payload = payload
    }

    /**
     * The flag is ignored; payload stays null and value 0.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 4 is the codec factory in mode 0, where this Context is used for the device feature
     * probe.
     */
    constructor(context: Context?) {
        kind = 4
        payload = context
        value = 0
    }

    /**
     * Kind 3 passes source to Checks.notNull before storing it.
     */
    constructor(source: ValueProvider, value: Int) {
        kind = 3
        Checks.notNull(source)
        payload = source
        this.value = value
    }

    constructor(payload: Any?, value: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.value = value
    }

    /**
     * Collapses the three flags into value 1 if any is true, else 0.
     */
    constructor(first: Boolean, second: Boolean, third: Boolean) {
        kind = 5
        value = if (!first && !second && !third) 0 else 1
    }

    override fun writeChar(character: Char) {
        ensureCapacity(value, 1)
        (payload as CharArray)[value++] = character
    }

    /**
     * Reserves room for the raw text and both quotes, then copies the text unescaped; only a char
     * with a nonzero marker triggers the slow path, and chars whose code lies past the marker
     * table are never escaped.
     */
    override fun writeQuoted(text: String) {
        ensureCapacity(value, text.length + 2)
        val buffer = payload as CharArray
        val start = value
        val contentStart = start + 1
        buffer[start] = '"'
        val length = text.length
        text.toCharArray(buffer, contentStart, 0, length)
        val contentEnd = length + contentStart
        for (index in contentStart until contentEnd) {
            val ch = buffer[index]
            val markers = EscapeTables.escapeMarkers
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // Slow path: rewrite the rest of the text with escapes from the first escaped char
                var position = index
                // Escapes widen the output and overwrite the copied chars after them, so this loop
                // reads from text instead; e.g. value 0 and a three-char text with its second char
                // marked gives index 2, charIndex 1, position 2.
                for (charIndex in index - contentStart until text.length) {
                    ensureCapacity(position, 2)
                    val charAt = text[charIndex]
                    val charMarkers = EscapeTables.escapeMarkers
                    if (charAt.code < charMarkers.size) {
                        val marker = charMarkers[charAt.code]
                        if (marker.toInt() != 0) {
                            // Marker 1 means the escape is the whole string in escapeStrings; any
                            // other nonzero marker is written as a backslash followed by the
                            // marker's own char.
                            if (marker.toInt() == 1) {
                                val escaped = EscapeTables.escapeStrings[charAt.code]!!
                                ensureCapacity(position, escaped.length)
                                escaped.toCharArray(payload as CharArray, position, 0, escaped.length)
                                position += escaped.length
                                value = position
                                continue
                            }
                            val out = payload as CharArray
                            out[position] = '\\'
                            out[position + 1] = marker.toInt().toChar()
                            position += 2
                            value = position
                            continue
                        }
                    }
                    (payload as CharArray)[position] = charAt
                    position++
                }
                // The closing quote needs its own check because escapes may have used the reserved
                // slot.
                ensureCapacity(position, 1)
                (payload as CharArray)[position] = '"'
                value = position + 1
                return
            }
        }
        // The up-front reservation guarantees room here.
        buffer[contentEnd] = '"'
        value = contentEnd + 1
    }

    /**
     * Passes value to the payload behaviour and always reports the click handled.
     */
    override fun onBottomSheetClick(view: View): Boolean {
        (payload as BottomSheetBehavior<*>).H(value)
        return true
    }

    /**
     * Empty text returns before any capacity check.
     */
    override fun write(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(value, length)
        val buffer = payload as CharArray
        text.toCharArray(buffer, value, 0, text.length)
        value += length
    }

    /**
     * Uses payload as the format and value as the quality, releases the source after compressing,
     * and returns the bytes in a new holder.
     */
    override fun compressBitmap(resource: ResourceHolder, options: LoadOptions): ResourceHolder {
        val outStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(payload as Bitmap.CompressFormat, value, outStream)
        resource.release()
        return BytesHolder(outStream.toByteArray())
    }

    @Throws(IOException::class)
    override fun createMediaCodecAdapter(configuration: s_2): CodecAdapter {
        val sdkInt = Build.VERSION.SDK_INT
        val mode = value
        // Mode 1 forces asynchronous adapters; mode 0 enables them on API 31+ or on TV devices
        val asynchronous = when (mode) {
            1 -> true
            0 -> {
                val context = payload as Context?
                sdkInt >= 31 ||
                    (context != null && context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen"))
            }
            else -> false
        }
        if (!asynchronous) {
            return FridgeEvent(12).createMediaCodecAdapter(configuration)
        }
        val trackType = MimeTypeHelper.trackTypeOf((configuration.c as TrackFormat).mimeType)
        LogUtil.info(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + BaseEvent.trackTypeName(trackType)
        )
        // The asynchronous adapter gets two suppliers for the same track type, passed 0 and 1.
        return TaggedHolder(14, CodecThreadSupplier(trackType, 0), CodecThreadSupplier(trackType, 1))
            .createMediaCodecAdapter(configuration)
    }

    @Suppress("UNCHECKED_CAST")
    fun evictStaleEntries() {
        if (value++ >= 10) {
            value = 0
            val iter = (payload as LinkedHashMap<CacheKey, ArrayList<WeakCacheEntry>>).values.iterator()
            while (iter.hasNext()) {
                val entries = iter.next()
                // A list of zero or one entry is dropped when it is empty or its image has been
                // collected.
                if (entries.size <= 1) {
                    val cached = entries.firstOrNull()?.imageRef?.get() as DecodedImage?
                    if (cached == null) {
                        iter.remove()
                    }
                    continue
                }
                val size = entries.size
                var removals = 0
                // Each removal shifts later entries left, so idx subtracts removals; e.g. three
                // entries with the second cleared visit idx 0, 1, then 1 again for the former
                // third.
                for (j in 0 until size) {
                    val idx = j - removals
                    if (entries[idx].imageRef.get() == null) {
                        entries.removeAt(idx)
                        removals++
                    }
                }
                if (entries.isEmpty()) {
                    iter.remove()
                }
            }
        }
    }

    /**
     * Grows to double the old size or the requested size, whichever is larger, and also grows when
     * the request exactly fills the buffer; e.g. length 16, oldSize 10, additional 6 gives newSize
     * 16 and a new length of 20.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = additional + oldSize
        val buffer = payload as CharArray
        if (buffer.size <= newSize) {
            payload = buffer.copyOf(newSize.coerceAtLeast(oldSize * 2))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun siftUp(pos: Int, task: QueuedTask) {
        var index = pos
        val heap = payload as Array<QueuedTask?>
        while (true) {
            val parentIndex = index shr 1
            if (parentIndex == 0) {
                break
            }
            val parent = heap[parentIndex]!!
            if (task.runAt - parent.runAt >= 0L) {
                break
            }
            parent.heapIndex = index
            heap[index] = parent
            index = parentIndex
        }
        heap[index] = task
        task.heapIndex = index
    }

    /**
     * The leading zero bits of the first byte count the extra bytes, and the marker bit is cleared
     * before the rest is read big-endian; e.g. 0x41 then 0x02 gives one extra byte and 1 shl 8
     * plus 2 = 258, with value raised by 2. A zero first byte returns Long.MIN_VALUE without
     * updating value.
     */
    fun readVarLong(input: ByteSource): Long {
        val scratch = payload as ParsableBytes
        var i = 0
        input.readFully(scratch.data, 0, 1, false)
        val first = scratch.data[0].toInt() and 0xFF
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        var result = (first and mask.inv()).toLong()
        input.readFully(scratch.data, 1, extraBytes, false)
        while (i < extraBytes) {
            i++
            result = (scratch.data[i].toInt() and 0xFF).toLong() + (result shl 8)
        }
        value = extraBytes + 1 + value
        return result.toLong()
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFromHeap(task: QueuedTask) {
        var index = task.heapIndex
        require(index != -1)
        val heap = payload as Array<QueuedTask?>
        val lastIndex = value
        val last = heap[lastIndex]!!
        task.heapIndex = -1
        heap[lastIndex] = null
        value = lastIndex - 1
        if (task === last) {
            return
        }
        val comparison = 0L.compareTo(last.runAt - task.runAt)
        if (comparison == 0) {
            heap[index] = last
            last.heapIndex = index
            return
        }
        if (comparison < 0) {
            // The moved task runs later than the removed one: sift it down
            while (true) {
                val leftIndex = index shl 1
                val rightIndex = leftIndex + 1
                val size = value
                var child: QueuedTask
                // Picks the child that runs earlier, preferring the right one on a tie;
                // child.heapIndex equals the chosen slot, and the loop ends when no child runs
                // earlier than last.
                if (rightIndex <= size) {
                    child = heap[leftIndex]!!
                    val right = heap[rightIndex]!!
                    if (right.runAt - child.runAt <= 0L) {
                        child = right
                    }
                } else {
                    if (leftIndex > size) {
                        break
                    }
                    child = heap[leftIndex]!!
                }
                if (child.runAt - last.runAt >= 0L) {
                    break
                }
                val childIndex = child.heapIndex
                child.heapIndex = index
                heap[index] = child
                index = childIndex
            }
            heap[index] = last
            last.heapIndex = index
            return
        }
        siftUp(index, last)
    }

    @Suppress("UNCHECKED_CAST")
    fun addToCache(key: CacheKey, image: DecodedImage, transforms: Map<String, Any?>, inputSize: Long) {
        val cache = payload as LinkedHashMap<CacheKey, ArrayList<WeakCacheEntry>>
        val entries = cache.getOrPut(key) { ArrayList() }
        val entry = WeakCacheEntry(WeakReference(image), transforms, inputSize)
        if (entries.isEmpty()) {
            entries.add(entry)
        } else {
            var added = false
            for (index in entries.indices) {
                val current = entries[index]
                if (inputSize < current.size)
                    continue

                if (current.imageRef.get() === image) {
                    entries[index] = entry
                } else {
                    entries.add(index, entry)
                }
                added = true
                break
            }
            if (!added) {
                entries.add(entry)
            }
        }
        evictStaleEntries()
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 14 renders the chars written so far, from 0 up to value.
            14 -> (payload as CharArray).concatToString(0, value)
            else -> super.toString()
        }
    }

    /**
     * Writes the decimal form through write, so the same capacity rules apply.
     */
    override fun writeLong(number: Long) {
        write(number.toString())
    }
}
