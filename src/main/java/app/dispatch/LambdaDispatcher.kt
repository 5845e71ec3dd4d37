/*
 * Maps an integer code to one lambda body and runs it on the single argument, so one class serves
 * every call site that needs an (Any?) -> Any? function. Codes 0 to 15 forward to named handlers,
 * 16 to 23 register handlers on a plugin builder from its config, 24 and 25 read from a statement,
 * and any code outside 0 to 28 reads composition locals. The code is fixed at construction, and p1
 * must have the type its branch casts to.
 */
package app.dispatch

import app.flow.b1_2
import app.flow.g1_2
import app.flow.z0_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.ui.interaction.q1_2
import app.ui.interaction.r1_2
import com.google.android.gms.internal.measurement.b4_2
import feed.FeedScreen
import feedmodel.FeedEntry
import filtermodel.Filter
import filters.FilterEvents
import gallery.GalleryArguments
import gallery.GalleryEvents
import gallerymodel.GalleryItem
import androidx.compose.runtime.CompositionLocalMap
import java.nio.charset.Charset
import serialization.JsonConfig
import settings.SettingsScreen
import tagmodel.Tag
import tags.TagEvents
import app.compose.runtime.c1_2
import ui.inspection.h1_2

// Runs one of several single-argument lambda bodies, chosen by [i].
class LambdaDispatcher(val i: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (i) {
            // Codes 0 and 1 are the argument builders NavArguments.albumScreen passes to
            // navArgument; a p1 of the wrong type throws ClassCastException instead of being
            // skipped.
            0 -> NavArguments.albumNameArgument(p1 as e9.i_2)
            1 -> NavArguments.entryTargetArgument(p1 as e9.i_2)
            2 -> ConnectionRoute.configureArgument(p1 as e9.i_2)
            3 -> AlbumNameInput.onNameChanged(p1 as String)
            4 -> GalleryArguments.firstArgument(p1 as e9.i_2)
            5 -> GalleryArguments.secondArgument(p1 as e9.i_2)
            6 -> GalleryArguments.thirdArgument(p1 as e9.i_2)
            7 -> GalleryEvents.onItem(p1 as GalleryItem)
            8 -> FilterEvents.onOption(p1 as Filter.Option)
            9 -> FeedScreen.onEntry(p1 as FeedEntry)
            10 -> FeedScreen.onQuery(p1 as String)
            11 -> SettingsScreen.onIndexSelected(p1 as Int)
            12 -> SettingsScreen.onValueChanged(p1 as n3.v_2)
            13 -> TagEvents.onTag(p1 as Tag)
            14 -> JsonConfig.configureDefault(p1 as xq.h_2)
            15 -> JsonConfig.configureExtended(p1 as xq.h_2)
            16 -> {
                val builder = p1 as bn.b_2
                builder.a(an.b_2.d, an.d_2(3, null))
                builder.a(an.b_2.c, an.e_2(2, 0, null))
                Unit
            }
            17 -> {
                val builder = p1 as bn.b_2
                builder.a.i.g(`in`.b_2.g, an.a_2(3, null))
                Unit
            }
            18 -> {
                val builder = p1 as bn.b_2
                // The cast only checks that the plugin config is a g1_2, throwing
                // ClassCastException otherwise; the message then goes to h on the object from
                // an.v_2.a(), and nothing is registered.
                builder.b as g1_2
                an.v_2.a()
                    .h("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
                Unit
            }
            19 -> {
                val builder = p1 as bn.b_2
                // Config values are read once, when the builder runs; the same errorHandlers value
                // backs both an.b0_2 handlers, which differ only in their first argument, 0 or 1,
                // and in their keys an.b_2.g and an.b_2.e.
                val config = builder.b as an.w_2
                val handlers = yo.s_2.N0(config.a)
                val errorHandlers = yo.s_2.N0(config.b)
                val flag = config.c
                builder.a(bn.g_2.d, an.z_2(flag, null))
                builder.a(bn.g_2.c, an.a0_2(handlers, null, 0))
                builder.a(an.b_2.g, an.b0_2(0, errorHandlers, null))
                builder.a(an.b_2.e, an.b0_2(1, errorHandlers, null))
                Unit
            }
            20 -> {
                val builder = p1 as bn.b_2
                val config = builder.b as an.i0_2
                // Pairs from config.b hold a Charset in b and a numeric quality in c, ordered by
                // an.m0_2(1); charsets in config.a but absent from config.b are gathered below and
                // ordered by an.m0_2(0).
                val weightedCharsets = yo.s_2.R0(yo.f0_2.d0(config.b) as Iterable<*>, an.m0_2(1))
                val fallbackCharset = config.c
                val unweightedCharsets = ArrayList<Any?>()
                for (item in config.a) {
                    if (!config.b.containsKey(item as Charset)) {
                        unweightedCharsets.add(item)
                    }
                }
                val sortedCharsets = yo.s_2.R0(unweightedCharsets, an.m0_2(0))
                // Unweighted charsets come first, then each weighted one as text;q=quality, with a
                // comma only when something already precedes. With unweighted X and weighted Y at
                // 0.5, the value reads X,Y;q=0.5, X and Y being the strings b4_2.y returns.
                val header = StringBuilder()
                for (charset in sortedCharsets as List<Charset>) {
                    if (header.length > 0) {
                        header.append(",")
                    }
                    header.append(b4_2.y(charset))
                }
                for (pair in weightedCharsets as List<xo.k_2>) {
                    val charset = pair.b as Charset
                    val quality = (pair.c as Number).toFloat()
                    if (header.length > 0) {
                        header.append(",")
                    }
                    val qualityValue = quality.toDouble()
                    // A quality outside 0.0 to 1.0, such as 1.5, throws IllegalStateException and
                    // aborts the whole install; NaN fails both comparisons and throws too.
                    if (!(0.0 <= qualityValue) || !(qualityValue <= 1.0)) {
                        throw IllegalStateException("Check failed.")
                    }
                    // Quality rounded to two decimals
                    val rounded = op.a_2.Y(100 * quality) / 100.0
                    header.append(b4_2.y(charset) + ";q=" + rounded)
                }
                if (header.length == 0) {
                    header.append(b4_2.y(fallbackCharset))
                }
                val headerValue = header.toString()
                // The response charset is the first unweighted charset, else the first weighted
                // pair's charset, else vp.a_2.a.
                var responseCharset = yo.s_2.x0(sortedCharsets) as Charset?
                if (responseCharset == null) {
                    val firstWeighted = yo.s_2.x0(weightedCharsets) as xo.k_2?
                    responseCharset = if (firstWeighted != null) {
                        firstWeighted.b as Charset?
                    } else {
                        null
                    }
                    if (responseCharset == null) {
                        responseCharset = vp.a_2.a
                    }
                }
                builder.a(an.b_2.f, an.k0_2(headerValue, responseCharset, null))
                builder.a(bn.g_2.f, an.l0_2(fallbackCharset, null))
                Unit
            }
            21 -> {
                val builder = p1 as bn.b_2
                builder.b as an.o0_2
                builder.a(bn.g_2.c, an.a_2(builder, null, 2))
                Unit
            }
            22 -> {
                val builder = p1 as bn.b_2
                builder.a(an.b_2.h, an.a0_2(builder, null, 1))
                Unit
            }
            23 -> {
                val builder = p1 as bn.b_2
                val config = builder.b as z0_2
                builder.a(bn.g_2.c, b1_2(config.a, config.b, config.c, null))
                Unit
            }
            24 -> {
                val statement = p1 as aa.c_2
                statement.m0()
            }
            25 -> {
                val statement = p1 as aa.c_2
                val values = zo.g_2()
                // Unlike branch 24, which calls m0() once and returns its result, this loops until
                // m0() is false; column 0 is narrowed with toInt, keeping only the low 32 bits, so
                // 4294967297 becomes 1.
                while (statement.m0()) {
                    values.add(statement.getLong(0).toInt())
                }
                yo.j0_2.q(values)
            }
            26 -> {
                (p1 as x2.h0_2).a()
                Unit
            }
            27 -> {
                // Branches 27 and 28 only check p1's type, throwing ClassCastException on a
                // mismatch, and return Unit.
                p1 as c1_2
                Unit
            }
            28 -> {
                p1 as Long
                Unit
            }
            else -> {
                // Every code outside 0 to 28 lands here; b0.l runs only when the r1_2.a local is
                // non-null, otherwise the lambda returns null.
                val composer = p1 as CompositionLocalMap
                val context = j1.j_2.C(composer, AndroidCompositionLocals_androidKt.b) as Context
                val density = j1.j_2.C(composer, h1_2.h) as w3.c_2
                val configuration = j1.j_2.C(composer, r1_2.a) as q1_2?
                if (configuration != null) {
                    b0.l(context, density, configuration.a, configuration.b)
                } else null
            }
        }
    }
}
