/*
 * Maps an integer kind to one action on a single untyped argument, so one class can serve as a
 * no-argument function for many call sites. Each call of invoke casts the argument to the type its
 * kind expects, then calls a handler, builds a value or updates the state of the object passed in.
 * Kind and argument are fixed when the instance is built, so calling it again repeats the same
 * action on the same object. For example, ProviderFactory(0, form) given where a () -> Any? is
 * expected resets that form's photo upload state to Idle.
 */
package app.ingredients.ui

import android.content.Context
import blocks.BlockState
import blocks.handleBlock
import cardstate.CardState
import catalog.handleCatalog
import catalogstate.CatalogState
import checkout.handleCheckoutStore
import contentfeed.handleFeedState
import designcard.handleCardState
import feedstate.FeedState
import journal.handleJournalListStore
import journal.handleJournalStore
import kotlinx.serialization.descriptors.SerialDescriptor
import listing.ListingController
import listing.ListingPager
import news.handleNewsStore
import playback.EmptyRendererListener
import playback.PlaybackModule
import playbackrenderers.PlaybackRenderersFactory
import playbackui.PlaybackController
import playbackui.PlaybackLambdas
import recipe.handleRecipeStore
import ru.x5.feature_journal.mvi.JournalListStore
import ru.x5.feature_journal.mvi.JournalStore
import ru.x5.feature_news.mvi.NewsStore
import ru.x5.feature_recipe.mvi.RecipeStore
import ru.x5.feature_store_cart.checkout.mvi.CheckoutStore
import ru.x5.feature_tag_feed.mvi.TagFeedStore
import serialbuilders.DescriptorBuilders
import subscriptions.SubscriptionController
import subscriptions.SubscriptionHandle
import subscriptions.SubscriptionSource
import tagfeed.handleTagFeedItem
import tagfeed.handleTagFeedStore
import tagfeeditem.TagFeedItem
import app.recipe.form.IdentifiedForm
import app.recipe.form.PhotoField
import ugcpreview.PreviewState
import ugcpreview.handlePreviewState
import ugcsteps.handleStepsState
import ugcstepsstate.StepsState

/** Runs the action selected by [kind] on [argument]. */
public class ProviderFactory(public val kind: Int, public val argument: Any?) : () -> Any? {
    /**
     * The result is whatever the chosen branch yields; branches that only have side effects return
     * Unit, so every kind produces a value.
     */
    public override fun invoke(): Any? {
        // Kinds 0 to 28 each have their own branch, and any other value, negatives included, falls
        // to the else branch. If the argument is not of the type the kind expects, the cast throws
        // ClassCastException.
        return when (this.kind) {
            // Sets the form's photo upload state back to UploadState.Idle; see clearUploadState.
            0 -> resetUploadState(this.argument as IdentifiedForm)
            1 -> handlePhotoField(this.argument as PhotoField)
            2 -> handleStepsState(this.argument as StepsState)
            3 -> {
                val source = this.argument as SubscriptionSource
                // Each call wraps the same source in a new SubscriptionHandle.
                SubscriptionHandle(source)
            }
            4 -> {
                val controller = this.argument as SubscriptionController
                // Stops the job when nothing is registered, otherwise makes sure one is running.
                if (controller.registry.items.isEmpty()) {
                    val job = controller.job
                    if (job != null) {
                        job.cancel(null)
                    }
                    // Clearing the reference lets the next call with a non-empty registry see null
                    // and start a fresh job.
                    controller.job = null
                } else {
                    val job = controller.job
                    // A job that has completed or been cancelled elsewhere is no longer active, so
                    // it is replaced rather than reused.
                    if (job == null || !job.isActive) {
                        controller.job = controller.startJob()
                    }
                }
                Unit
            }
            5 -> handleTagFeedItem(this.argument as TagFeedItem)
            6 -> handleTagFeedStore(this.argument as TagFeedStore)
            7 -> handleBlock(this.argument as BlockState)
            8 -> ListingController.refresh(this.argument as ListingController)
            9 -> ListingPager.retry(this.argument as ListingPager)
            10 -> {
                val serializer = this.argument as kotlinx.serialization.c_2
                // Builds a descriptor named "kotlinx.serialization.Polymorphic" with no element
                // descriptors, and DescriptorBuilders receives the serializer. The descriptor and
                // the serializer's a value then go to uq.b_2, whose result becomes the branch's
                // result.
                val descriptor = me.a_2.p(
                    "kotlinx.serialization.Polymorphic",
                    uq.c_2.b,
                    emptyArray<SerialDescriptor>(),
                    DescriptorBuilders(25, serializer)
                )
                val baseClass = serializer.a
                uq.b_2(descriptor, baseClass)
            }
            11 -> {
                val serializer = this.argument as kotlinx.serialization.e_2
                // The descriptor's result is returned directly, under the name
                // "ru.x5.analytics.NativeEvent" and with no element descriptors.
                me.a_2.p(
                    "ru.x5.analytics.NativeEvent",
                    uq.c_2.c,
                    emptyArray<SerialDescriptor>(),
                    kotlinx.serialization.d_2(serializer, 0)
                )
            }
            12 -> {
                val context: Context = (this.argument as PlaybackModule).context
                // The factory receives this list empty and the module's context.
                val list = ArrayList<Any?>()
                val codecLambdas = PlaybackLambdas(29)
                val factory: y6.l = PlaybackRenderersFactory(context, list)
                factory.c = true
                factory.d = c0.d_2(codecLambdas)
                val renderers = factory.c(
                    r6.z_2.n(null),
                    EmptyRendererListener(),
                    EmptyRendererListener(),
                    j1.f_2(16),
                    j1.f_2(15)
                )
                val length = renderers.size
                // Copies the renderers into a fresh array of the same length. Any null entry
                // throws NullPointerException here instead of reaching the caller.
                Array(length) { index -> renderers[index]!! }
            }
            13 -> {
                val node = (this.argument as l0.c0_2).j
                // With no node nothing is called, and the branch still returns Unit.
                if (node != null) {
                    x2.n_2.l(node)
                }
                Unit
            }
            14 -> PlaybackController.handle(this.argument as PlaybackController)
            15 -> handleCatalog(this.argument as CatalogState)
            16 -> handleCheckoutStore(this.argument as CheckoutStore)
            // Returns the argument itself after the cast, with no other effect; kind 27 does the
            // same.
            17 -> this.argument as d2.c_2
            18 -> handleCardState(this.argument as CardState)
            19 -> handleFeedState(this.argument as FeedState)
            20 -> {
                val node = this.argument as o0.h_2
                node.P.invoke(!node.O)
                Unit
            }
            21 -> handleRecipeStore(this.argument as RecipeStore)
            22 -> handleJournalStore(this.argument as JournalStore)
            23 -> handleJournalListStore(this.argument as JournalListStore)
            24 -> handleNewsStore(this.argument as NewsStore)
            25 -> (this.argument as fb.s_2).a.e.value as jb.a_2
            26 -> handlePreviewState(this.argument as PreviewState)
            27 -> this.argument as i3.g_2
            28 -> (this.argument as q0.r0_2).d()
            else -> q0.i1_2(this.argument as d0.r1_2, 0.0f)
        }
    }
}
