/*
 * Wraps a single untyped delegate and lends it several roles: query-parameter builder, menu
 * callback, index list formatter, flag set builder, extractor factory, text direction check,
 * output writer and resource recycler. Each method casts delegate to the one type it needs, so an
 * instance supports only the methods that match the object its constructor stored, and the others
 * fail with ClassCastException. The busy field is shared by all roles, and its meaning shifts with
 * them: it can be a case-insensitivity or default-RTL answer, a subtitle switch, a first-item
 * marker, or a guard against reentry and reuse.
 */
package app.codec

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import androidx.appcompat.widget.ActionMenuView
import builders.buildValues
import chunks.BundledExtractor
import com.google.android.gms.internal.measurement.p4_2
import extractors.Extractor
import handlers.MessageCallback
import images.ImageExtractor
import matroska.MatroskaReader
import media.Flags
import media.MimeTypeUtil
import media.TrackFormat
import menu.MenuCallback
import menu.MenuModel
import mp4.FragmentedExtractor
import output.OutputWriter
import parsers.ParserFactory
import resources.Releasable
import stringvalues.ValuesBuilder
import stringvalues.ValuesMap
import subtitles.SubtitleExtractor
import text.DirectionAlgorithm
import toolbar.ToolbarPanel
import tracks.TrackSink
import url.ParameterValuesBuilder
import url.decodeParameter
import url.encodeParameter
import util.Checks

open class DelegatingWrapper : ItemVisitor, MenuCallback, ParameterValuesBuilder {
    @JvmField
    var delegate: Any? = null

    @JvmField
    var busy = false

    /**
     * 6 stores a ParserFactory for createExtractor, 10 stores a SparseBooleanArray for addFlag and
     * buildFlags, and any other value stores a main-looper Handler that recycle posts to.
     */
    constructor(i: Int) {
        when (i) {
            6 -> delegate = ParserFactory()
            10 -> delegate = SparseBooleanArray()
            else -> delegate = Handler(Looper.getMainLooper(), MessageCallback(1))
        }
    }

    constructor(uri: Uri, busy: Boolean, secondFlag: Boolean) {
        delegate = uri
        this.busy = busy
    }

    /**
     * busy starts true here, so when visit is used the first index gets no leading separator.
     */
    constructor(delegate: Any?) {
        this.delegate = delegate
        busy = true
    }

    /**
     * The Byte only selects this overload; busy stays false.
     */
    constructor(delegate: Any?, marker: Byte) {
        this.delegate = delegate
    }

    constructor(delegate: Any?, busy: Boolean) {
        this.delegate = delegate
        this.busy = busy
    }

    /**
     * busy copies the wrapped builder's case-insensitivity, which isCaseInsensitive then reports.
     */
    constructor(encodedParametersBuilder: ParameterValuesBuilder) {
        delegate = encodedParametersBuilder
        busy = encodedParametersBuilder.isCaseInsensitive()
    }

    /**
     * busy becomes the answer isRtl gives when no character decides the direction.
     */
    constructor(algorithm: DirectionAlgorithm, busy: Boolean) : this(algorithm, 0.toByte()) {
        this.busy = busy
    }

    constructor()

    /**
     * Entries come from buildValues over the wrapped builder and are not decoded here, unlike in
     * getAll and names.
     */
    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return (buildValues(delegate as ParameterValuesBuilder) as ValuesMap).entries()
    }

    override fun isCaseInsensitive(): Boolean {
        return busy
    }

    /**
     * The name is encoded before lookup and each value is decoded on return; an absent name gives
     * null rather than an empty list.
     */
    override fun getAll(name: String): List<String>? {
        val list = (delegate as ParameterValuesBuilder).getAll(encodeParameter(name, false))
        if (list != null) {
            return list.map { decodeParameter(0, 0, 11, it) }
        }
        return null
    }

    override fun clear() {
        (delegate as ParameterValuesBuilder).clear()
    }

    override fun contains(name: String): Boolean {
        return (delegate as ParameterValuesBuilder).contains(encodeParameter(name, false))
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val panel = delegate as ToolbarPanel
        // busy blocks reentry: if closing the panel leads back here before busy is cleared, the
        // nested call returns at once.
        if (busy) {
            return
        }
        busy = true
        val menuView: ActionMenuView? = panel.decorToolbar.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.u
            if (presenter != null) {
                presenter.hideMenus()
                val popup = presenter.overflowPopup
                if (popup != null && popup.isShowing()) {
                    popup.popupWindow.dismiss()
                }
            }
        }
        // The window callback is told last, with the same feature id 108 that onOpenSubMenu uses.
        panel.windowCallback.onPanelClosed(108, menu)
        busy = false
    }

    /**
     * Joins indices with ", ": starting with busy true, visiting 3, 5 and 7 yields "3, 5, 7",
     * while starting with busy false yields ", 3, 5, 7".
     */
    override fun visit(source: ItemSource, index: Int) {
        val builder = delegate as StringBuilder
        if (busy) {
            busy = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    /**
     * addFlag and buildFlags both require busy to be false, and buildFlags sets it, so reset must
     * run before either is used again.
     */
    fun addFlag(index: Int) {
        Checks.checkState(!busy)
        (delegate as SparseBooleanArray).append(index, true)
    }

    /**
     * The name and the values are encoded with different second arguments to encodeParameter
     * before they reach the wrapped builder.
     */
    override fun appendAll(name: String, values: Iterable<String>) {
        val builder: ValuesBuilder = delegate as ParameterValuesBuilder
        val encodedName = encodeParameter(name, false)
        val list = values.map { encodeParameter(it, true) }
        builder.appendAll(encodedName, list)
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        (delegate as ToolbarPanel).windowCallback.onMenuOpened(108, menu)
        return true
    }

    fun buildFlags(): Flags {
        Checks.checkState(!busy)
        busy = true
        return Flags(delegate as SparseBooleanArray)
    }

    override fun isEmpty(): Boolean {
        return (delegate as ParameterValuesBuilder).isEmpty()
    }

    fun createExtractor(
        trackType: Int,
        format: TrackFormat,
        exposeEvents: Boolean,
        extraFormats: ArrayList<*>?,
        sink: TrackSink?
    ): BundledExtractor? {
        val mimeType = format.mimeType
        val extractor: Extractor
        // Text formats need busy to be true; otherwise no extractor is made and null is returned.
        if (MimeTypeUtil.isText(mimeType)) {
            if (!busy) {
                return null
            }
            extractor = SubtitleExtractor((delegate as ParserFactory).create(format), format)
        } else {
            // These are prefix tests, so a MIME type with parameters, such as
            // video/webm;codecs=vp9, still selects MatroskaReader. A null MIME type that reaches
            // here falls through to the image checks and ends in FragmentedExtractor.
            if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
                && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
                && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")
            ) {
                if (mimeType == "image/jpeg") {
                    extractor = ImageExtractor(1)
                } else if (mimeType == "image/png") {
                    extractor = ImageExtractor(0, 0.toByte())
                } else {
                    val baseFlags = if (exposeEvents) 4 else 0
                    // Flag 4 follows exposeEvents, and 0x20 is added when busy is false:
                    // exposeEvents true with busy false gives 0x24.
                    val flags = if (!busy) baseFlags or 0x20 else baseFlags
                    extractor = FragmentedExtractor(delegate as ParserFactory, flags, null, extraFormats, sink)
                }
            } else {
                // busy false gives flags 3 and busy true gives 1.
                val flags = if (!busy) 3 else 1
                extractor = MatroskaReader(delegate as ParserFactory, flags)
            }
        }
        // The chosen extractor is bundled with the caller's track type and format.
        return BundledExtractor(extractor, trackType, format)
    }

    fun isDefaultRtl(): Boolean {
        return busy
    }

    fun isRtl(sequence: CharSequence?, count: Int): Boolean {
        // count must lie between 0 and sequence.length, otherwise IllegalArgumentException is
        // thrown; without a DirectionAlgorithm delegate the answer is busy.
        if (sequence == null || count < 0 || sequence.length - count < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = delegate as DirectionAlgorithm?
        if (algorithm == null) {
            return isDefaultRtl()
        }
        // The first strongly directional character decides: 0 is RTL, 1 is LTR, 2 is still unknown.
        var state = 2
        var index = 0
        while (index < count && state == 2) {
            // These are Java directionality codes: 0, 14 and 15 are left-to-right, LTR embedding
            // and LTR override, while 1, 2, 16 and 17 are right-to-left, Arabic, RTL embedding and
            // RTL override. Digits, spaces and other classes keep the scan going, so "12 abc"
            // stays at 2 until 'a' and returns false.
            state = when (Character.getDirectionality(sequence[index]).toInt()) {
                0, 14, 15 -> 1
                1, 2, 16, 17 -> 0
                else -> 2
            }
            index++
        }
        // If no strong character appears within the first count characters, busy decides.
        return when (state) {
            0 -> true
            1 -> false
            else -> isDefaultRtl()
        }
    }

    fun reset() {
        busy = false
    }

    /**
     * writeFieldName, writeLong4 and writeSize all widen their value to Long and share writeLong
     * with writeLong3.
     */
    fun writeFieldName(value: Byte) {
        (delegate as OutputWriter).writeLong(value.toLong())
    }

    override fun names(): Set<String> {
        return (delegate as ParameterValuesBuilder).names().map { decodeParameter(0, 0, 15, it) }.toSet()
    }

    fun writeChar(value: Char) {
        (delegate as OutputWriter).writeChar(value)
    }

    fun writeLong4(value: Int) {
        (delegate as OutputWriter).writeLong(value.toLong())
    }

    fun writeLong3(value: Long) {
        (delegate as OutputWriter).writeLong(value)
    }

    fun writeRaw(v: String) {
        (delegate as OutputWriter).write(v)
    }

    fun writeSize(value: Short) {
        (delegate as OutputWriter).writeLong(value.toLong())
    }

    fun writeQuoted(value: String) {
        (delegate as OutputWriter).writeQuoted(value)
    }

    /**
     * Releases inline when idle and not forced, holding busy during release so that a recycle call
     * made from inside release goes to the handler. Otherwise the resource is posted as message 1
     * on the Handler delegate.
     */
    @Synchronized
    fun recycle(resource: Releasable, forceNextFrame: Boolean) {
        if (!busy && !forceNextFrame) {
            busy = true
            resource.release()
            busy = false
        } else {
            (delegate as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * Each of these factories passes this wrapper with the name, the value and a distinct trailing
     * code: 0 for Long, 1 for Boolean and 3 for String.
     */
    fun createLong(value: Long, name: String?): p4_2 {
        return p4_2(this, name, value, 0)
    }

    fun createBoolean(name: String?, value: Boolean): p4_2 {
        return p4_2(this, name, value, 1)
    }

    fun createString(name: String?, value: String?): p4_2 {
        return p4_2(this, name, value, 3)
    }
}
