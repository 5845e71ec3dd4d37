/*
 * Defines a tree of rich-text content nodes that can both draw themselves in Jetpack Compose and
 * travel through Android Parcels. Each node is a subclass of the sealed Markup class, and render
 * forwards to the node's content, which hands off to a composable chosen per node type. Container
 * nodes expose their nested nodes through children. Serialization is hand-written: each
 * writeToParcel emits fields in a fixed order, and the matching CREATOR.createFromParcel must read
 * them back in exactly that order. Children typed as Markup go through writeParcelable so their
 * concrete class travels with them, whereas fixed-type lists and nested value objects are written
 * inline with no type tag.
 */
package markup

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import gallery.Gallery
import kotlinx.collections.immutable.toImmutableList
import app.markup.config.MarkupConfig
import app.markup.ColumnBlock
import app.markup.renderChildren
import app.markup.HeaderText
import app.markup.listBlock
import app.markup.markupGalleryView
import app.markup.materialDescription
import app.markup.renderEmbed
import app.markup.renderImageBlock
import app.markup.UrlLinkText
import markupview.renderLinkText
import app.markup.renderMarkupLines
import app.markup.renderPanel
import app.markup.renderParagraph
import app.markup.renderMarkup
import app.markup.renderStyled
import materials.Material
import ru.x5.feature_materials.markup.ui.MarkupFoodruEmbedView
import java.util.UUID

/**
 * Sealed root of the node tree, so the set of node types is closed to this module. Every subclass
 * also implements Parcelable by hand, so a new node type needs its own content, writeToParcel and
 * CREATOR.
 */
sealed class Markup : Parcelable {
    /**
     * Defaults to 1. Every subclass except MarkupUnknown overrides it from a constructor
     * parameter, so a MarkupUnknown always reports version 1 and never writes it to its parcel.
     */
    open val version: Int = 1

    /**
     * Each node type supplies its own drawing by passing the modifier and config on to a
     * type-specific composable. Some nodes first choose between two views based on their own
     * fields.
     */
    @Composable
    abstract fun content(modifier: Modifier, markupConfig: MarkupConfig)

    /**
     * Public entry point: it supplies an empty Modifier by default, so callers need only pass the
     * config, then forwards to content.
     */
    @Composable
    fun render(modifier: Modifier = Modifier, markupConfig: MarkupConfig) =
        content(modifier, markupConfig)

    /**
     * Root of a markup tree: children holds the top-level nodes, and drawing is delegated to
     * ColumnBlock.
     */
    data class MarkupDocument(override val version: Int = 1, override val children: List<Markup> = emptyList()) :
        Markup(),
        MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            ColumnBlock(modifier, markupConfig)
        }

        // No file descriptors are written, so the flags mask is 0; the same holds for every
        // Parcelable in this file.
        override fun describeContents(): Int = 0

        // Parcel layout is version, child count, then one type-tagged entry per child. An empty
        // document with version 1 writes just the ints 1 and 0.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeInt(children.size)
            for (child in children) {
                // writeParcelable records the child's class name before its fields, which lets the
                // reader pick the right CREATOR for any Markup subtype. This includes nested
                // containers, which recurse back into their own writeToParcel.
                dest.writeParcelable(child, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupDocument> = object : Parcelable.Creator<MarkupDocument> {
                // Reads in the same order as writeToParcel: version first, then the count that
                // sizes the loop below. Changing the order on only one side shifts every later
                // read.
                override fun createFromParcel(source: Parcel): MarkupDocument = MarkupDocument(
                    source.readInt(),
                    // Entries are kept as read, including nulls
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            // The class loader of this class resolves the recorded child class
                            // name, and readParcelable returns null for an entry that was written
                            // as null.
                            repeat(size) { add(source.readParcelable(MarkupDocument::class.java.classLoader)) }
                        }
                    } as List<Markup>
                )

                // Lets the platform allocate a typed array of this node; every CREATOR in this
                // file does the same.
                override fun newArray(size: Int): Array<MarkupDocument?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Implemented by nodes whose children may be any Markup, so generic code can walk the tree
     * without knowing each type. MarkupLink and MarkupGallery hold fixed-type lists and do not
     * implement it.
     */
    interface MarkupContainer {
        val children: List<Markup>
    }

    /** Blocks that a paragraph spaces 16dp from their neighbours (images). */
    interface MarkupPaddedBlock

    /**
     * Paragraph of nested nodes whose italic flag is tri-state; null is kept distinct from false
     * through the parcel round trip.
     */
    data class MarkupParagraph(
        override val version: Int = 1,
        override val children: List<Markup> = emptyList(),
        val italic: Boolean? = null
    ) :
        Markup(),
        MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            materialDescription(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
            // A nullable flag costs one or two ints: 0 alone for null, otherwise 1 followed by 1
            // or 0. For italic = false the tail is 1, 0, and for null it is just 0.
            if (italic == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeInt(if (italic) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupParagraph> = object : Parcelable.Creator<MarkupParagraph> {
                // Children are read before the italic marker, matching the write order. A leading
                // 0 yields null and skips the second read, so exactly as many ints are consumed as
                // were written.
                override fun createFromParcel(source: Parcel): MarkupParagraph = MarkupParagraph(
                    source.readInt(),
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupParagraph::class.java.classLoader)) }
                        }
                    } as List<Markup>,
                    italic = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    }
                )

                override fun newArray(size: Int): Array<MarkupParagraph?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * List node whose style string sits between version and children in the parcel. style is a
     * non-null String, and reading asserts that with !!.
     */
    data class MarkupList(override val version: Int, val style: String, override val children: List<Markup>) :
        Markup(),
        MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            listBlock(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(style)
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupList> = object : Parcelable.Creator<MarkupList> {
                // Reads version, style, then the count and children, mirroring writeToParcel field
                // for field.
                override fun createFromParcel(source: Parcel): MarkupList = MarkupList(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupList::class.java.classLoader)) }
                        }
                    } as List<Markup>
                )

                override fun newArray(size: Int): Array<MarkupList?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * List entry with no fields beyond version and children; its content draws those children
     * through renderChildren.
     */
    data class MarkupListItem(override val version: Int, override val children: List<Markup>) :
        Markup(),
        MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderChildren(markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupListItem> = object : Parcelable.Creator<MarkupListItem> {
                override fun createFromParcel(source: Parcel): MarkupListItem = MarkupListItem(
                    source.readInt(),
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupListItem::class.java.classLoader)) }
                        }
                    } as List<Markup>
                )

                override fun newArray(size: Int): Array<MarkupListItem?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Leaf run of text. bold, italic and highlight are tri-state and level is optional, and each
     * is written with its own presence marker so null survives the round trip.
     */
    data class MarkupText(
        override val version: Int = 1,
        val bold: Boolean? = null,
        val italic: Boolean? = null,
        val highlight: Boolean? = null,
        val level: Int? = null,
        val content: String
    ) :
        Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderMarkupLines(markupConfig)
        }

        override fun describeContents(): Int = 0

        /**
         * Worked layout for MarkupText(version = 1, bold = true, italic = null, highlight = false,
         * level = 3, content = "a"): ints 1 | 1,1 | 0 | 1,0 | 1,3, then the string "a". Each
         * field's marker must be read before its value.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            if (bold == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (bold) 1 else 0)
            }
            if (italic == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (italic) 1 else 0)
            }
            if (highlight == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (highlight) 1 else 0)
            }
            // level uses the same presence marker, but its value is written as-is rather than
            // folded to 1 or 0.
            if (level == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(level)
            }
            // content comes last; it is a non-null String, and the reader asserts that with !!.
            dest.writeString(content)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupText> = object : Parcelable.Creator<MarkupText> {
                // The named arguments are listed in write order, and Kotlin evaluates arguments in
                // the order they appear at the call site. Reordering them would pair markers with
                // the wrong fields.
                override fun createFromParcel(source: Parcel): MarkupText = MarkupText(
                    version = source.readInt(),
                    bold = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    },
                    italic = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    },
                    highlight = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    },
                    level = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt()
                    },
                    content = source.readString()!!
                )

                override fun newArray(size: Int): Array<MarkupText?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Image node with optional imageSize and an optional captionBig, which may be any Markup
     * subtree. It is tagged with MarkupPaddedBlock, unlike the text nodes.
     */
    data class MarkupImage(override val version: Int, val src: String, val alt: String, val imageSize: ImageSize?, val isMarketing: Boolean, val captionBig: Markup?) : Markup(), MarkupPaddedBlock {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderImageBlock(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(src)
            dest.writeString(alt)
            // ImageSize is written inline after a presence marker, with no class name, so when the
            // marker is 1 the reader must call ImageSize.CREATOR directly.
            if (imageSize == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                imageSize.writeToParcel(dest, flags)
            }
            dest.writeInt(if (isMarketing) 1 else 0)
            // captionBig is type-tagged like other children, so it may be any Markup; a null
            // caption is written as a null entry and read back as null.
            dest.writeParcelable(captionBig, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupImage> = object : Parcelable.Creator<MarkupImage> {
                // Reads mirror the write order: version, src, alt, the optional ImageSize, the
                // marketing flag as nonzero-is-true, then the caption.
                override fun createFromParcel(source: Parcel): MarkupImage = MarkupImage(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else ImageSize.CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    source.readParcelable<Markup>(MarkupImage::class.java.classLoader),
                )

                override fun newArray(size: Int): Array<MarkupImage?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Width and height pair written as two ints. It is a plain class rather than a data class, so
     * equality is by reference. Two MarkupImage values with equal sizes therefore compare unequal
     * unless they share the same ImageSize instance.
     */
    class ImageSize(val width: Int, val height: Int) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(width)
            dest.writeInt(height)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
                override fun createFromParcel(source: Parcel): ImageSize = ImageSize(source.readInt(), source.readInt())
                override fun newArray(size: Int): Array<ImageSize?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Titled list of MarkupGalleryImage items, drawn by markupGalleryView and convertible to the
     * Gallery model.
     */
    data class MarkupGallery(override val version: Int = 1, val title: String, val items: List<MarkupGalleryImage>) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            markupGalleryView(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(title)
            dest.writeInt(items.size)
            for (item in items) {
                // Items are written inline without a class name, so the list may hold only
                // MarkupGalleryImage values, and the reader builds each one through that class's
                // CREATOR.
                item.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupGallery> = object : Parcelable.Creator<MarkupGallery> {
                // Reads version, title, count, then exactly count inline items; an empty gallery
                // writes count 0 and reads back an empty list.
                override fun createFromParcel(source: Parcel): MarkupGallery = MarkupGallery(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt().let { size ->
                        ArrayList<MarkupGalleryImage>(size).apply {
                            repeat(size) { add(MarkupGalleryImage.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

                override fun newArray(size: Int): Array<MarkupGallery?> = arrayOfNulls(size)
            }
        }

        /**
         * Maps each item with toCaptionModel, keeping item order, and wraps the result as an
         * immutable list alongside the title.
         */
        fun toGalleryModel(): Gallery = Gallery(title, items.map { it.toCaptionModel() }.toImmutableList())
    }

    /**
     * Heading node. level defaults to 2, and headerId defaults to a fresh random UUID string, so
     * each header built without an id gets a distinct one. Because headerId is a data-class
     * property, two headers with the same children are unequal unless their ids match.
     */
    data class MarkupHeader(
        override val version: Int = 1,
        override val children: List<Markup> = emptyList(),
        val level: Int = 2,
        val headerId: String = UUID.randomUUID().toString()
    ) : Markup(), MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            HeaderText(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
            dest.writeInt(level)
            // headerId is written and read back, so a restored header keeps the same id instead of
            // drawing a new UUID.
            dest.writeString(headerId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupHeader> = object : Parcelable.Creator<MarkupHeader> {
                override fun createFromParcel(source: Parcel): MarkupHeader = MarkupHeader(
                    source.readInt(),
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupHeader::class.java.classLoader)) }
                        }
                    } as List<Markup>,
                    source.readInt(),
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<MarkupHeader?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Container drawn by renderStyled, carrying one of the two Appearance values alongside its
     * children.
     */
    data class MarkupCallout(
        override val version: Int,
        override val children: List<Markup>,
        val appearance: Appearance,
    ) : Markup(), MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderStyled(modifier, markupConfig)
        }

        enum class Appearance { LINE, BLOCK }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
            // The enum is stored by constant name, and reading uses valueOf, which throws
            // IllegalArgumentException for a name that is not a current constant. Renaming LINE or
            // BLOCK therefore changes which stored names can be read.
            dest.writeString(appearance.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupCallout> = object : Parcelable.Creator<MarkupCallout> {
                override fun createFromParcel(source: Parcel): MarkupCallout = MarkupCallout(
                    source.readInt(),
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupCallout::class.java.classLoader)) }
                        }
                    } as List<Markup>,
                    Appearance.valueOf(source.readString()!!)
                )

                override fun newArray(size: Int): Array<MarkupCallout?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Link node whose children are fixed to MarkupText runs. It does not implement
     * MarkupContainer, so code that walks containers does not reach these runs.
     */
    data class MarkupLink(override val version: Int, val href: String, val children: List<MarkupText>) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderParagraph(markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(href)
            dest.writeInt(children.size)
            for (child in children) {
                // Each run is written inline through MarkupText.writeToParcel with no class name,
                // which is why the reader rebuilds them through MarkupText.CREATOR alone.
                child.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupLink> = object : Parcelable.Creator<MarkupLink> {
                override fun createFromParcel(source: Parcel): MarkupLink = MarkupLink(
                    source.readInt(),
                    source.readString()!!,
                    source.readInt().let { size ->
                        ArrayList<MarkupText>(size).apply {
                            repeat(size) { add(MarkupText.CREATOR.createFromParcel(source)) }
                        }
                    }
                )

                override fun newArray(size: Int): Array<MarkupLink?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Quotation container with an optional numeric authorId and an optional Author record; its
     * version also picks the drawing path.
     */
    data class MarkupBlockquote(
        override val version: Int,
        val authorId: Int?,
        val author: Author?,
        override val children: List<Markup>,
    ) : Markup(), MarkupContainer {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) = if (version == 1) {
            // Version 1 draws through renderMarkup.
            renderMarkup(modifier, markupConfig)
        } else {
            // Any version other than 1, such as 0 or 2, draws through renderPanel.
            renderPanel(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            // authorId and author each get their own presence marker, and Author is then written
            // inline as three strings. With both null, the layout is version, 0, 0, count,
            // children.
            if (authorId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(authorId)
            }
            if (author == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                author.writeToParcel(dest, flags)
            }
            dest.writeInt(children.size)
            for (child in children) {
                dest.writeParcelable(child, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupBlockquote> = object : Parcelable.Creator<MarkupBlockquote> {
                // Reads version, the authorId marker and value, the author marker and inline
                // Author, then the children, in that order.
                override fun createFromParcel(source: Parcel): MarkupBlockquote = MarkupBlockquote(
                    source.readInt(),
                    if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt()
                    },
                    if (source.readInt() != 0) {
                        Author.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    source.readInt().let { size ->
                        ArrayList<Markup?>(size).apply {
                            repeat(size) { add(source.readParcelable(MarkupBlockquote::class.java.classLoader)) }
                        }
                    } as List<Markup>
                )

                override fun newArray(size: Int): Array<MarkupBlockquote?> = arrayOfNulls(size)
            }
        }

        /**
         * Quote author details: only name is required, while description and avatarUrl may be
         * null.
         */
        data class Author(val name: String, val description: String?, val avatarUrl: String?) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                // writeString accepts null and readString returns it as null, so the two optional
                // strings need no presence marker.
                dest.writeString(description)
                dest.writeString(avatarUrl)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
                    // name is asserted non-null with !!; the other two strings are read as-is.
                    override fun createFromParcel(source: Parcel): Author = Author(
                        source.readString()!!,
                        source.readString(),
                        source.readString()
                    )

                    override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Embedded external content identified by provider and src, with an optional description.
     */
    data class MarkupEmbed(override val version: Int, val provider: String, val src: String, val description: String?) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderEmbed(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(provider)
            dest.writeString(src)
            // description may be null; writeString and readString carry null directly.
            dest.writeString(description)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupEmbed> = object : Parcelable.Creator<MarkupEmbed> {
                // Reads version, provider and src (both asserted non-null), then the nullable
                // description, in write order.
                override fun createFromParcel(source: Parcel): MarkupEmbed = MarkupEmbed(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
                )

                override fun newArray(size: Int): Array<MarkupEmbed?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Node holding only an optional material URL, drawn as link text through renderLinkText.
     */
    data class MarkupUnknown(val materialUrl: String?) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            renderLinkText(materialUrl = materialUrl)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only materialUrl is written, with no version, so the parcel holds a single string
            // and the reader takes exactly one string back.
            dest.writeString(materialUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupUnknown> = object : Parcelable.Creator<MarkupUnknown> {
                override fun createFromParcel(source: Parcel): MarkupUnknown = MarkupUnknown(
                    source.readString()
                )

                override fun newArray(size: Int): Array<MarkupUnknown?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Button-style link with label text, a target link, and separate colour pairs for the light
     * and dark themes.
     */
    data class MarkupClickOutButton(
        override val version: Int = 1,
        val text: String,
        val link: String,
        val lightThemeColors: ThemeColors,
        val darkThemeColors: ThemeColors,
    ) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            UrlLinkText(modifier, markupConfig)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            dest.writeString(text)
            dest.writeString(link)
            // Both ThemeColors values are written inline, light first then dark, each as two ints.
            // The reader must create them in the same order, or the themes would swap.
            lightThemeColors.writeToParcel(dest, flags)
            darkThemeColors.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupClickOutButton> = object : Parcelable.Creator<MarkupClickOutButton> {
                override fun createFromParcel(source: Parcel): MarkupClickOutButton = MarkupClickOutButton(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    ThemeColors.CREATOR.createFromParcel(source),
                    ThemeColors.CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int): Array<MarkupClickOutButton?> = arrayOfNulls(size)
            }
        }

        /**
         * Background and text colours held as Int values and written in that order.
         */
        data class ThemeColors(val backgroundColor: Int, val textColor: Int) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(backgroundColor)
                dest.writeInt(textColor)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ThemeColors> = object : Parcelable.Creator<ThemeColors> {
                    override fun createFromParcel(source: Parcel): ThemeColors = ThemeColors(
                        source.readInt(),
                        source.readInt()
                    )

                    override fun newArray(size: Int): Array<ThemeColors?> = arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Embed of a Material. It draws MarkupFoodruEmbedView only for the recipe, article, news and
     * product types, and otherwise falls back to link text for materialUrl.
     */
    data class MarkupFoodruEmbed(override val version: Int, val material: Material, val materialUrl: String?) : Markup() {
        @Composable
        override fun content(modifier: Modifier, markupConfig: MarkupConfig) {
            // The list of four ContentType values is built on each composition; any material.type
            // outside it takes the link branch below.
            if (material.type in listOf(ContentType.RECIPE.value, ContentType.ARTICLE.value, ContentType.NEWS.value, ContentType.PRODUCT.value)) {
                MarkupFoodruEmbedView(modifier, markupConfig)
            } else {
                renderLinkText(materialUrl = materialUrl)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(version)
            // material is written type-tagged and must not be null on reading, since the creator
            // asserts it with !!; materialUrl may be null.
            dest.writeParcelable(material, flags)
            dest.writeString(materialUrl)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarkupFoodruEmbed> = object : Parcelable.Creator<MarkupFoodruEmbed> {
                // Reads version, then the tagged Material, then the nullable URL, matching the
                // write order.
                override fun createFromParcel(source: Parcel): MarkupFoodruEmbed = MarkupFoodruEmbed(
                    source.readInt(),
                    source.readParcelable<Material>(MarkupFoodruEmbed::class.java.classLoader)!!,
                    source.readString()
                )

                override fun newArray(size: Int): Array<MarkupFoodruEmbed?> = arrayOfNulls(size)
            }
        }
    }
}
