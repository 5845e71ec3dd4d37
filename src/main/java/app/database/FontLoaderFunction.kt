/*
 * Runs one of three four-argument callbacks chosen by kind, with every argument untyped and cast
 * inside the branch. A caller must pass arguments whose types match that kind, or the casts throw
 * ClassCastException. Kind 0 repeats CursorFactoryImpl's kind 0 path. Kind 1 resolves a Typeface
 * for a paragraph through AndroidParagraphIntrinsics. Any other kind forwards to lazyItemContent,
 * using delegate as the Modifier.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import app.catalog.ui.lazyItemContent

// kind selects which wrapped four-argument callback this instance runs
class FontLoaderFunction(
    @JvmField val kind: Int,
    @JvmField val delegate: Any
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?
    ): Any? {
        when (kind) {
            0 -> {
                // The arguments follow CursorFactory.newCursor's order: second is the cursor
                // driver, third the edit table and fourth the query.
                val query = fourth as SQLiteQuery?
                (delegate as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query!!))
                return SQLiteCursor(second as SQLiteCursorDriver?, third as String?, query)
            }
            // Here first is the FontFamily, which may be null, and second, third and fourth are
            // the weight, style and synthesis.
            1 -> {
                val intrinsics = delegate as AndroidParagraphIntrinsics
                val result = intrinsics.fontFamilyResolver.resolve(
                    first as FontFamily?,
                    second as FontWeight,
                    third as FontStyle,
                    fourth as FontSynthesis
                )
                // A result that is not immutable is prepended to intrinsics.resolvedTypefaces,
                // with the old head linked behind it, before its typeface is returned. An
                // immutable result is returned without being recorded.
                return if (result !is TypefaceResult.Immutable) {
                    val head = TypefaceDirtyTrackerLinkedList(result, intrinsics.resolvedTypefaces)
                    intrinsics.resolvedTypefaces = head
                    head.typeface as Typeface
                } else {
                    result.value as Typeface
                }
            }
            else -> return lazyItemContent(
                delegate as Modifier,
                first as LazyItemScope,
                second as Int?,
                third as Composer,
                fourth as Int?
            )
        }
    }
}
