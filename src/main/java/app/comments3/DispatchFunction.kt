/*
 * Routes a two-argument call to one of thirty branches, chosen by the index fixed at construction,
 * so one class can serve as the body of many lambdas. Indexes 0–7, 16–22 and 26 forward a Composer
 * and change bits to composable functions. Indexes 9–15 and 25 forward a CompositionKey and
 * BindingKey to factory helpers, while 27, 28 and every other index build item keys from an Int
 * and a String. Index 8 writes a navigation controller's state into a Bundle, and 23 and 24
 * compute horizontal offsets from a size and a layout direction. Arguments are cast with as, so
 * wrong argument types throw ClassCastException.
 */
package app.comments3

import android.os.Bundle
import app.authsettings.AuthSettingsModule
import app.authsettings.SettingsScreens
import app.bundles.BundleFactory
import androidx.compose.runtime.Composer
import app.di.modules2.CacheProviderHelper
import app.di.params.BindingKey
import app.di.scope.CompositionKey
import app.di.storage.StorageProviderHelper
import kotlin.Function2 as BinaryFunction
import app.lists.ListItemKeys
import app.lists.keys.ItemKeyFactory
import app.profile2.ProfileLazyItems
import app.profile2.ProfilePreviews
import app.profile2.ProfileStoryItems
import app.promocode.PromoCodeEvents
import app.saveable.SaverScope
import app.ui.unit.LayoutDirection
import com.google.android.gms.internal.measurement.b4_2
import preferences.storage.PrefsStore

/**
 * The index never changes after construction, so every invoke on one instance takes the same
 * branch.
 */
class DispatchFunction(
    val dispatchIndex: Int,
) : BinaryFunction<Any, Any, Any?> {
    /**
     * Index 8 returns the saved Bundle or null, and 23 and 24 return an Int offset. Every other
     * branch returns whatever its target returns.
     */
    override fun invoke(arg1: Any, arg2: Any): Any? {
        return when (dispatchIndex) {
            0 -> TopAppBarComposables.TopAppBarPreviewImpl(
                arg1 as Composer,
                arg2 as Int
            )

            1 -> OutlinedButtonComposables.OutlinedButtonPreview(
                arg1 as Composer,
                arg2 as Int
            )

            2 -> CommentsComposables.CommentsPreview(
                arg1 as Composer,
                arg2 as Int
            )

            3 -> CommentsComposables.RecipeContent(
                arg1 as Composer,
                arg2 as Int
            )

            4 -> CommentsComposables.RecipeExpandedContent(
                arg1 as Composer,
                arg2 as Int
            )

            5 -> RecipeFeedComposables.commentsContent(
                arg1 as Composer,
                arg2 as Int
            )

            6 -> RecipeFeedComposables.photoContent(
                arg1 as Composer,
                arg2 as Int
            )

            7 -> RecipeFeedComposables.rejectedRecipeContent(
                arg1 as Composer,
                arg2 as Int
            )

            // Saves the controller's state into a bundle, or null when there is nothing to save.
            8 -> {
                arg1 as SaverScope
                val controller = arg2 as PrefsStore
                // Reads the saved back stacks, the live back queue and the destination-to-id map
                // once; each one that is nonempty adds its own section below.
                val state = controller.state
                val backStackStates = state.backStackStates
                val backQueue = state.backQueue
                val backStackMap = state.backStackMap
                val navigatorNames = ArrayList<String>()
                val navigatorState = BundleFactory.create()
                // Navigators add no state of their own, so the name list stays empty.
                for (entry in state.navigatorProvider.navigators.toMap().entries) {
                }
                // Every section below repeats the same null check, so whichever section comes
                // first allocates the Bundle and the later sections add to it.
                var savedState: Bundle?
                if (!navigatorNames.isEmpty()) {
                    savedState = BundleFactory.create()
                    b4_2.K(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                    b4_2.I(savedState, "android-support-nav:controller:navigatorState", navigatorState)
                } else {
                    savedState = null
                }
                // Each live entry becomes its own Bundle holding its id, destination id, arguments
                // and the state written by its saved-state controller, and the list keeps
                // back-queue order.
                if (!backQueue.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleFactory.create()
                    }
                    val backStack = ArrayList<Bundle>()
                    for (backStackEntry in backQueue) {
                        val destinationId = backStackEntry.destination.impl.id
                        val entryId = backStackEntry.id
                        val stateHolder = backStackEntry.stateHolder
                        var args = stateHolder.arguments()
                        val entrySavedState = BundleFactory.create()
                        stateHolder.savedStateController.performSave(entrySavedState)
                        val entryState = BundleFactory.create()
                        b4_2.J("nav-entry-state:id", entryId, entryState)
                        entryState.putInt("nav-entry-state:destination-id", destinationId)
                        // A missing argument Bundle is replaced by an empty one, so every entry
                        // Bundle carries the args key.
                        if (args == null) {
                            args = BundleFactory.create()
                        }
                        b4_2.I(entryState, "nav-entry-state:args", args)
                        b4_2.I(entryState, "nav-entry-state:saved-state", entrySavedState)
                        backStack.add(entryState)
                    }
                    savedState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                if (!backStackMap.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleFactory.create()
                    }
                    // Destination ids and back stack ids go into two parallel sequences, filled in
                    // the map's iteration order; for example, {5→"a", 7→null} gives [5, 7] and
                    // ["a", ""]. Null ids become an empty string so both sequences keep the same
                    // length and index alignment.
                    val destinationIds = IntArray(backStackMap.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for (entry in backStackMap.entries) {
                        val destinationId = (entry.key as Number).toInt()
                        var backStackId = entry.value as String?
                        val nextIndex = index + 1
                        destinationIds[index] = destinationId
                        if (backStackId == null) {
                            backStackId = ""
                        }
                        backStackIds.add(backStackId)
                        index = nextIndex
                    }
                    savedState.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    b4_2.K(savedState, "android-support-nav:controller:backStackIds", backStackIds)
                }
                // Each saved back stack is written under the prefix plus its key, and all keys are
                // listed under the plain backStackStates key, so each list's name can be rebuilt
                // from that key list. For example, key "x" is stored under
                // android-support-nav:controller:backStackStates:x.
                if (!backStackStates.isEmpty()) {
                    if (savedState == null) {
                        savedState = BundleFactory.create()
                    }
                    val stateIds = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val key = entry.key as String
                        val entryStates = entry.value
                        stateIds.add(key)
                        val stateBundles = ArrayList<Bundle>()
                        for (backStackEntryState in entryStates) {
                            val stateData = backStackEntryState.state
                            val stateBundle = BundleFactory.create()
                            b4_2.J("nav-entry-state:id", stateData.id as String?, stateBundle)
                            stateBundle.putInt("nav-entry-state:destination-id", stateData.destinationId)
                            // Null args become an empty Bundle, as for live entries above.
                            var args = stateData.args as Bundle?
                            if (args == null) {
                                args = BundleFactory.create()
                            }
                            b4_2.I(stateBundle, "nav-entry-state:args", args)
                            b4_2.I(stateBundle, "nav-entry-state:saved-state", stateData.savedState as Bundle?)
                            stateBundles.add(stateBundle)
                        }
                        val stateKey = "android-support-nav:controller:backStackStates:" + key
                        savedState.putParcelableArrayList(stateKey, stateBundles)
                    }
                    b4_2.K(savedState, "android-support-nav:controller:backStackStates", stateIds)
                }
                // The flag is written only when true, so a false value adds no key.
                if (controller.deepLinkHandled) {
                    if (savedState == null) {
                        savedState = BundleFactory.create()
                    }
                    savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled)
                }
                // Null when the back queue, the id map and the saved back stacks are all empty, no
                // deep link was handled and the name list stayed empty.
                savedState
            }

            // Indexes 9 to 15 hand the key pair to CacheProviderHelper or StorageProviderHelper
            // factories and return what they build.
            9 -> CacheProviderHelper.createCacheProvider(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            10 -> CacheProviderHelper.createCacheStore(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            11 -> CacheProviderHelper.createCacheReader(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            12 -> CacheProviderHelper.createCacheWriter(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            13 -> CacheProviderHelper.createCacheCleaner(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            14 -> CacheProviderHelper.createCacheConfig(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            15 -> StorageProviderHelper.createStorageProvider(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            // Indexes 16 to 22 forward the Composer and change bits to composable bodies in the
            // profile and promo code code.
            16 -> ProfilePreviews.profileBlockPreview(
                arg1 as Composer,
                arg2 as Int
            )

            17 -> ProfileLazyItems.`createStoryItems$lambda$4$lambda$3$lambda$2`(
                arg1 as Composer,
                arg2 as Int
            )

            18 -> ProfileLazyItems.`createStoryItems$lambda$4$lambda$3`(
                arg1 as Composer,
                arg2 as Int
            )

            19 -> ProfileStoryItems.`createStoryItems$lambda$4`(
                arg1 as Composer,
                arg2 as Int
            )

            20 -> ProfileStoryItems.`createStoryItems$lambda$2`(
                arg1 as Composer,
                arg2 as Int
            )

            21 -> PromoCodeEvents.`handleUserEvents$lambda$1`(
                arg1 as Composer,
                arg2 as Int
            )

            22 -> PromoCodeEvents.`handleEvents$lambda$2`(
                arg1 as Composer,
                arg2 as Int
            )

            // Offset of a start-aligned item; in right-to-left layouts the start is on the right.
            23 -> {
                val intValue = arg1 as Int
                // The ternary yields a bias of 1.0 for right-to-left and -1.0 for left-to-right.
                // With arg1 10, Ltr gives round(0 × 5) = 0 and Rtl gives round(2 × 5) = 10.
                Math.round((1 + (if ((arg2 as LayoutDirection) != LayoutDirection.Ltr) -1.0f * -1 else -1.0f)) * (intValue / 2.0f))
            }

            // Offset of a left-aligned item, whatever the layout direction.
            24 -> {
                val intValue = arg1 as Int
                arg2 as LayoutDirection
                // The bias is fixed at -1.0, so (1 − 1) × anything gives 0 for any size and
                // direction; the direction is only cast.
                Math.round((1 + -1.0f) * ((intValue + 0) / 2.0f))
            }

            25 -> AuthSettingsModule.`authSettingsModules$lambda$13`(
                arg1 as CompositionKey,
                arg2 as BindingKey
            )

            26 -> SettingsScreens.`SettingsHome$lambda$2`(
                arg1 as Composer,
                arg2 as Int
            )

            // Indexes 27 and 28 and the else branch build keys from an Int and a String. Any index
            // outside 0 to 28, including a negative one, reaches ItemKeyFactory.itemKey.
            27 -> ListItemKeys.sectionKey(
                arg1 as Int,
                arg2 as String
            )

            28 -> ListItemKeys.rowKey(
                arg1 as Int,
                arg2 as String
            )

            else -> ItemKeyFactory.itemKey(
                arg1 as Int,
                arg2 as String
            )
        }
    }
}
