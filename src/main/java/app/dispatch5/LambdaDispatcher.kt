/*
 * Packs many small callbacks into one Function0. An integer kind picks the branch, and the two
 * untyped captured values are cast to that branch's types only when invoke runs, so a wrong
 * pairing of kind and values fails there with a ClassCastException. Most branches pass both values
 * to a static handler. The rest build views for a video player, conditionally update Compose
 * state, apply style transforms, open links, report errors, fill a shared reference, or fire a
 * text-classification intent.
 */
package app.dispatch5

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.textclassifier.TextClassification
import android.widget.FrameLayout
import bannerdata.BannerData
import banners.BannerEvents
import app.analytics2.b0_2
import app.analytics2.u1_2
import app.analytics2.w1_2
import carddata.CardData
import cards.CardEvents
import catalog.CatalogEvents
import choicelists.ChoiceEvents
import choices.Choice
import choices.ChoiceGroup
import dialogdata.DialogState
import dialogs.DialogActions
import preferences.storage.j_2
import entrydata.EntryData
import entryevents.EntryEvents
import groupdata.GroupData
import i3.m
import i3.q0_2
import itemdata.ItemData
import androidx.compose.runtime.MutableState
import jobs.JobRequest
import jobs.JobResult
import kotlin.jvm.internal.Ref
import links.LinkActions
import links.LinkTarget
import lists.GroupEvents
import lists.ListEvents
import o.d0_2
import one.video.controls.view.ErrorView
import one.video.controls20.SimpleControlsView
import one.video.view.OneVideoPlayerView
import options.OptionEvents
import options.OptionJobs
import orderdata.OrderData
import orders.OrderActions
import pairdata.PairSource
import pairdata.PairTarget
import pairs.PairHandlers
import app.layout2.n1_2
import app.layout2.u0_2
import queries.QueryModel
import queries.QueryRoutes
import queries.QueryState
import recipedata.RecipeData
import recipestates.RecipeStates
import ru.x5.feature_recipe.mvi.RecipeStore
import ru.x5.feature_store.main_catalog.mvi.CatalogIntent
import ru.x5.media.ad.AdModel
import ru.x5.media.presentation.ui.banner.AdBannerView
import sessionholder.SessionHolder
import sessioninfo.SessionInfo
import sessions.SessionActions
import app.animation3.y_2
import updatedata.UpdateData
import updates.UpdateActions
import ui.inspection.t0_2

/**
 * Runs one of several lambda bodies, chosen by [kind], with the two captured values.
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {
    /**
     * The n1_2 argument is ignored; this constructor always builds a kind 13 dispatcher that
     * captures the other two values.
     */
    constructor(first: n1_2, second: i3.e_2, third: t0_2) : this(13, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 28, negatives included, falls to the else branch and is treated as
        // a text classification.
        return when (kind) {
            // Branches 0 to 9, 14 to 21, 24 and 25 hand both captured values, cast to the named
            // types, to a static handler and return its result as invoke's result.
            0 -> ItemEvents.sendItem((first as (Any?) -> Any?), (second as ItemData))
            1 -> EntryEvents.sendEntry((first as (Any?) -> Any?), (second as EntryData))
            2 -> PairHandlers.handlePair((first as PairSource), (second as PairTarget))
            3 -> OptionEvents.sendOption((first as (Any?) -> Any?), (second as Choice))
            4 -> OptionJobs.startJob((first as b0_2), (second as JobRequest))
            5 -> {
                // The casts run first before second, but createState takes the store first and the
                // recipe data second.
                val data = first as RecipeData
                RecipeStates.createState((second as RecipeStore), data)
            }
            6 -> CardEvents.sendCard((first as (Any?) -> Any?), (second as CardData))
            7 -> BannerEvents.sendBanner((first as (Any?) -> Any?), (second as BannerData))
            8 -> DialogActions.runAction((first as DialogState), (second as () -> Any?))
            9 -> LinkActions.openLink((first as String), (second as LinkTarget))
            10 -> {
                val playerView = first as OneVideoPlayerView
                val context = second as Context
                // The render view depends on renderType's ordinal: 0 gives a TextureView, 1 a
                // SurfaceView, and any other ordinal throws NoWhenBranchMatchedException.
                val renderView: View = when (playerView.renderType.ordinal) {
                    0 -> TextureView(context)
                    1 -> SurfaceView(context)
                    else -> throw kotlin.NoWhenBranchMatchedException()
                }
                // The render view starts as View.GONE. It is inserted at index 0 so it sits behind
                // the player's other children, and it fills the player with centered gravity.
                renderView.setVisibility(8)
                val layoutParams = FrameLayout.LayoutParams(-1, -1, 0x00000011)
                playerView.addView(renderView, 0, layoutParams)
                renderView
            }
            11 -> {
                val value = first as n3.v_2
                val g1 = second as MutableState<Any?>
                // The state is replaced only when the new value's b differs from the current one's
                // (compared through q0_2.b) or its c differs, so an unchanged value leaves the
                // state as it is.
                if (q0_2.b(value.b, (g1.getValue() as n3.v_2).b).not() || value.c != (g1.getValue() as n3.v_2).c) {
                    g1.setValue(value)
                }
                Unit
            }
            12 -> {
                val n1 = first as n1_2?
                var style = second as i3.g_2?
                if (n1 != null) {
                    val transforms = n1.c
                    val resolved: i3.g_2?
                    if (transforms.isEmpty()) {
                        resolved = n1.b
                    } else {
                        val u0 = u0_2(n1.b)
                        val size = transforms.size
                        for (index in 0 until size) {
                            (transforms[index] as (Any?) -> Any?).invoke(u0)
                        }
                        resolved = u0.b
                    }
                    n1.b = resolved
                    if (resolved != null) {
                        style = resolved
                    }
                }
                style
            }
            13 -> {
                // Throws ClassCastException if the captured e_2's a is not an i3.n_2.
                val f = (first as i3.e_2).a as i3.n_2
                val t0 = (second as t0_2)
                // For an m with a non-null c, that c receives f. Without one, f.a is parsed and
                // opened with an ACTION_VIEW intent from t0.a. A missing activity is rethrown as
                // IllegalArgumentException and then swallowed by the outer catch, so nothing opens
                // and no error escapes. For an i3.l, a non-null c receives f. Any other type does
                // nothing.
                if (f is m) {
                    val d = f.c
                    if (d != null) {
                        d.a(f)
                    } else {
                        try {
                            val c = f.a
                            try {
                                val parse = Uri.parse(c)
                                val intent = Intent("android.intent.action.VIEW", parse)
                                val context = t0.a
                                context.startActivity(intent)
                            } catch (cause: ActivityNotFoundException) {
                                val msg = d0_2.d('.', "Can't open ", c)
                                throw IllegalArgumentException(msg, cause)
                            }
                        } catch (e: IllegalArgumentException) {
                            // A link that cannot be opened is ignored.
                        }
                    }
                } else if (f is i3.l) {
                    val c2 = f.c
                    c2?.a(f)
                }
                Unit
            }
            14 -> SessionActions.handleSession((first as SessionHolder), (second as SessionInfo))
            15 -> QueryModel.submitQuery((first as QueryModel), (second as String))
            16 -> QueryRoutes.openEntry((first as QueryState), (second as j_2))
            17 -> ListEvents.sendResult((first as (Any?) -> Any?), (second as JobResult))
            18 -> GroupEvents.sendGroup((first as (Any?) -> Any?), (second as GroupData))
            19 -> OrderActions.submitOrder((first as w1_2), (second as OrderData))
            20 -> CatalogEvents.sendCatalogEvent((first as (Any?) -> Any?), (second as CatalogIntent))
            21 -> AdBannerView.showAd((first as AdBannerView), (second as AdModel))
            22 -> {
                val errorHandler = this.first as su.d_2
                val th = second as Throwable
                // If onError throws, c is never cleared, because clearing happens only after
                // reporting succeeds.
                errorHandler.a_6.onError(th)
                errorHandler.c = null
                Unit
            }
            23 -> {
                val context = first as Context
                val s = second as SimpleControlsView
                val errorView = ErrorView(context)
                // The error view gets a generated id before the constraints are built, because
                // every constraint below refers to it by that id and to s by s's id.
                errorView.setId(View.generateViewId())
                errorView.setVisibility(8)
                val layoutParams2 = h4.d_2(-1, -1)
                errorView.setLayoutParams(layoutParams2)
                s.addView(errorView)
                val constraints = h4.m()
                constraints.b(s)
                constraints.c(errorView.getId(), 6, s.getId(), 6)
                constraints.c(errorView.getId(), 7, s.getId(), 7)
                constraints.c(errorView.getId(), 4, s.getId(), 4)
                constraints.c(errorView.getId(), 3, s.getId(), 3)
                constraints.a(s)
                s.setConstraintSet(null)
                s.requestLayout()
                errorView.setRetryRunnable(s.E)
                val sVar = s.c0
                // The two animators get y_2 listeners tagged 0 and 1. They are stored in f and g,
                // and e is set to this view so later comparisons see it.
                if (errorView.equals(sVar.e).not()) {
                    val animator = sVar.f(errorView)
                    animator.addListener(y_2(0, errorView))
                    sVar.f = animator
                    val animator1 = sVar.c(errorView)
                    animator1.addListener(y_2(1, errorView))
                    sVar.g = animator1
                    sVar.e = errorView
                }
                errorView
            }
            24 -> ChoiceEvents.sendChoiceGroup((first as (Any?) -> Any?), (second as ChoiceGroup))
            25 -> UpdateActions.applyUpdate((first as u1_2), (second as UpdateData))
            26 -> {
                (this.first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
                Unit
            }
            27 -> {
                // The supplier's result must be a v2.v_2. It is passed through first's A0 and then
                // pb.g_2.J, and the outcome is wrapped in w3.j_2 as invoke's result.
                val offset = pb.g_2.J((first as x0.d_2).A0((second as () -> Any?).invoke() as v2.v_2))
                w3.j_2(offset)
            }
            28 -> {
                val target = first as t0.d_2
                val argument = second as t0.g_2
                // d's return value is discarded and Unit is returned.
                target.d.invoke(argument)
                Unit
            }
            else -> {
                val context = first as Context
                val tc = second as TextClassification
                val fullLabel = tc.getText()
                // The text's hash is the PendingIntent request code, so different texts usually
                // get separate PendingIntents. FLAG_UPDATE_CURRENT makes a repeated text refresh
                // its existing one, and a null text uses code 0. For example, texts "a" and "b"
                // hash differently and do not overwrite each other's intent.
                val i = if (fullLabel != null) fullLabel.hashCode() else null
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    i ?: 0,
                    tc.getIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                // On API 34 and above, send gets an options bundle built from makeBasic through
                // a7.e0_2.g, and a canceled intent is only logged. Below 34, send has no options
                // and a CanceledException propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        val make = ActivityOptions.makeBasic()
                        pendingIntent.send(a7.e0_2.g(make).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
        }
    }
}
