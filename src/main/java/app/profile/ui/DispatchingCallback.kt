/*
 * Implements one function type, (Any?) -> Any?, whose behaviour is fixed by an integer selector
 * chosen at construction. invoke casts target and the argument to the types its case expects, then
 * either forwards both to a named handler or runs the logic inline. The inline cases are: byte
 * escaping into a StringBuilder, page selection from a drag value, a typeface lookup, edit-command
 * description strings, cursor placement, clamped offset updates and trimming of stored string-set
 * preferences. A selector paired with the wrong argument types fails with ClassCastException only
 * when invoke runs. Any selector not matched by 0 to 28, including negatives, takes the last
 * branch.
 */
package app.profile.ui

import addproduct.ShoppingListState
import android.content.Context
import androidx.cardview.widget.CardView
import app.author.ui.PopularAuthorsKt
import ad.banner.AdBannerViewKt
import ad.banner.CarouselAdViewKt
import banner.SliderAd
import app.catalog.ui.CatalogGridKt
import app.store.category.CategoryState
import app.delivery.FullLocation
import devtools.DevToolsScreen
import devtools2.DevToolsEvent
import catalog.navigation.MainCatalogNavigationKt
import marketing.advertiser.AdvertiserState
import app.di13.NavigatorImpl
import app.recipe.form.UgcRecipeNavigationKt
import reminder.ReminderScheduler
import app.navigation2.FdNavigator
import ru.x5.feature_devtools.impl.mvi.DevToolsViewModel
import ru.x5.feature_marketing.mvi.AdvertiserAction
import ru.x5.feature_marketing.mvi.AdvertiserStore
import ru.x5.feature_store.category.mvi.CategoryStore
import ru.x5.feature_store.main_catalog.mvi.MainCatalogStore
import ru.x5.feature_tag_feed.mvi.TagFeedStore
import ru.x5.food.mvi.ActivityStore
import ru.x5.media.ad.AdModel
import ru.x5.media.ad.CarouselAdModel
import ru.x5.media.presentation.tracking.ViewVisibilityObserver
import ru.x5.media.presentation.ui.banner.AdBannerView
import ru.x5.media.presentation.ui.banner.SingleBannerView
import ru.x5.media.presentation.ui.carousel.CarouselBannerView
import app.shopping.ShoppingListItem
import app.addproduct.ShoppingListSingletons
import app.author.FollowingState
import app.author.UserProfile
import app.stories.list.StoriesListComposables
import app.stories.list.StoriesListViewHolder
import sync.SemaphoreGate
import java.util.Collections
import java.util.Objects
import kotlin.math.roundToInt

// Each selector runs a different single-argument callback against target.
class DispatchingCallback(val selector: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Discards the third argument and builds the same object as the primary constructor.
     */
    constructor(selector: Int, target: Any?, unused: Any?) : this(selector, target)

    /**
     * The suppression covers the generic casts further down, such as Function3 and
     * l5.d_2<Set<String>>, whose type arguments are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? = when (selector) {
        0 -> onEditProfileTextClick(target as i3.g_2, obj as Int)
        1 -> TagFeedStore.applyFollowingState(target as TagFeedStore, obj as FollowingState)
        2 -> {
            // A space byte (32) appends "%20". A byte found in either set of ln.a_2 appends the
            // char with that code. Any other byte is appended as the result of ln.a_2.h.
            val sb = target as StringBuilder
            val b = obj as Byte
            if (b == ' '.code.toByte()) {
                sb.append("%20")
            } else if (ln.a_2.a.contains(b) || ln.a_2.c.contains(b)) {
                sb.append(b.toInt().toChar())
            } else {
                sb.append(ln.a_2.h(b))
            }
            Unit
        }
        3 -> {
            val pagerScope = target as m0.g0_2
            val x = obj as Float
            val pagerState = pagerScope.b
            // The drag value is divided by pagerState.o() and rounded to the nearest whole step,
            // with halves rounded up; for example, 250 / 100 = 2.5 gives 3. When o() is 0 the
            // offset is 0, which avoids an infinite or NaN quotient; roundToInt throws on NaN.
            val offset = (if (pagerState.o() != 0) x / pagerState.o() else 0.0f).roundToInt()
            val page = pagerState.k((pagerState.d.d as j1.m1_2).g() + offset)
            pagerState.s.h(page)
            Unit
        }
        4 -> {
            val typefaceResolver = target as m3.j_2
            val typefaceRequest = obj as m3.a0_2
            // Resolves a copy of the request whose first field is null, keeping the other four
            // fields, and returns the resolved value.
            typefaceResolver.a(
                m3.a0_2(null, typefaceRequest.b, typefaceRequest.c, typefaceRequest.d, typefaceRequest.e)
            ).value
        }
        5 -> DevToolsScreen.handleEvent(target as DevToolsViewModel, obj as DevToolsEvent)
        6 -> {
            val editCommand = target as n3.g_2
            val other = obj as n3.g_2
            // The " > " prefix marks the command that is the same instance as target, and three
            // spaces keep the other lines aligned. For example, a matching commit command with
            // text length 5 and position 1 gives " > CommitTextCommand(text.length=5,
            // newCursorPosition=1)". Text commands report only the length of their text, never its
            // contents.
            val sb2 = StringBuilder(if (editCommand === other) " > " else "   ")
            val str: String = when (other) {
                is n3.a_2 -> "CommitTextCommand(text.length=${other.a.c.length}, newCursorPosition=${other.b})"
                is n3.t_2 -> "SetComposingTextCommand(text.length=${other.a.c.length}, newCursorPosition=${other.b})"
                is n3.s_2 -> other.toString()
                is n3.e_2 -> other.toString()
                is n3.f_2 -> other.toString()
                is n3.u_2 -> other.toString()
                is n3.h_2 -> "FinishComposingTextCommand()"
                is n3.d_2 -> "DeleteAllCommand()"
                else -> "Unknown EditCommand: " + (other::class.simpleName ?: "{anonymous EditCommand}")
            }
            sb2.append(str).toString()
        }
        7 -> CategoryStore.reportError(target as CategoryStore, obj as Throwable)
        8 -> CategoryStore.setLoadingState(target as CategoryState, obj as CategoryState)
        9 -> AdBannerViewKt.createUnbindEffect(target as SingleBannerView, obj as j1.l0_2)
        10 -> CarouselAdViewKt.bindCarouselAd(target as CarouselAdModel, obj as CarouselBannerView)
        11 -> SliderAd.SliderAdLoadHandler.attachCardView(target as CardView, obj as Context)
        12 -> PopularAuthorsKt.createSubscribeRecommend(target as Function3<Any?, Any?, Any?, Any?>, obj as UserProfile)
        13 -> StoriesListComposables.createStoriesListView(target as StoriesListViewHolder, obj as Context)
        14 -> VideoPlayerViewKt.disposeViewModelStoreEffect(target as androidx.lifecycle.h1_2, obj as j1.l0_2)
        15 -> NavigatorImpl.navigateWithPopUp(target as NavigatorImpl, obj as e9.g0_2)
        16 -> ActivityStore.handleDispatchError(target as ActivityStore, obj as Throwable)
        17 -> {
            (target as SemaphoreGate).release(null)
            Unit
        }
        18 -> {
            val cursorState = target as b1.m
            (obj as f3.z_2).c(
                b1.h0_2.c,
                b1.g0_2(q0.e0_2.Cursor, cursorState.a(), b1.f0_2.Middle, true)
            )
            Unit
        }
        19 -> {
            val rangeHandles = target as q0.i1_2
            var delta = obj as Float
            // Returns the delta that was actually applied after clamping, not the one requested.
            // For example, with current 90, limit 100 and delta 20, the next value 110 exceeds the
            // limit, so delta becomes 10 and current becomes 100. With current 5 and delta -8,
            // delta becomes -5.
            val current = rangeHandles.a
            val next = current.g() + delta
            val limit = rangeHandles.b
            // Clamp the new offset to [0, limit]
            if (next > limit.g()) {
                delta = limit.g() - current.g()
            } else if (next < 0.0f) {
                delta = -current.g()
            }
            current.h(current.g() + delta)
            delta
        }
        20 -> MainCatalogNavigationKt.buildLoadRoute(target as MainCatalogStore, obj as FullLocation)
        21 -> UgcRecipeNavigationKt.handleWebViewOpen(target as e9.j_2, obj)
        22 -> {
            val remiderScheduler = target as ReminderScheduler
            val preferenceStore = obj as l5.b_2
            val countKey = ReminderScheduler.countKey
            var i = 0L
            // Trims every string-set preference to the current entry, drops sets without it and stores the count
            for (next in preferenceStore.a().entries) {
                if (next.value is Set<*>) {
                    val key = next.key as l5.d_2<Set<String>>
                    val value = next.value as Set<*>
                    // The current date string is formatted again for each entry, and it is the
                    // only value a kept set will hold.
                    val b = remiderScheduler.formatDate(System.currentTimeMillis())
                    if (value.contains(b)) {
                        // The replacement is an unmodifiable one-element set containing just b.
                        val set = HashSet<String>(1)
                        Objects.requireNonNull(b)
                        if (!set.add(b)) {
                            throw IllegalArgumentException("duplicate element: $b")
                        }
                        preferenceStore.e(key, Collections.unmodifiableSet(set))
                        // i counts the sets that were kept. For example, if two of three set
                        // entries contain today's string, those two are rewritten, the third is
                        // removed and 2 is stored.
                        i++
                    } else {
                        preferenceStore.d(key)
                    }
                }
            }
            // When no set was kept, the count key is removed rather than stored as 0.
            if (i == 0L) {
                preferenceStore.d(countKey)
            } else {
                preferenceStore.e(countKey, i)
            }
            // Returns null, whereas the other inline side-effect cases return Unit.
            null
        }
        23 -> ViewVisibilityObserver.updateFraction(target as ViewVisibilityObserver, obj as Float)
        24 -> FdNavigator.buildNavOptions(target as e9.o_2, obj as e9.g0_2)
        25 -> AdvertiserStore.onError(target as AdvertiserStore, obj as Throwable)
        26 -> AdvertiserStore.toError(target as AdvertiserAction, obj as AdvertiserState)
        27 -> CatalogGridKt.gridContent(target as androidx.compose.ui.Modifier, obj as k0.t_2)
        28 -> AdBannerView.onAdLoaded(target as AdBannerView, obj as AdModel)
        else -> ShoppingListSingletons.showProductInfo(target as ShoppingListState, obj as ShoppingListItem)
    }
}
