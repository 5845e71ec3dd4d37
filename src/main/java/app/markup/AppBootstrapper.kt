/*
 * Dispatches on a fixed integer kind to one of four context-bound actions: a toggle passed to
 * handleToggle, rebuilding a navigation controller and restoring its saved state from a Bundle,
 * registering the context in a Koin module, or registerContextEffect. The argument is cast to a
 * different type in each branch, so callers must pass a Boolean for 0, a nullable Bundle for 1, a
 * Module for 2 and a j1.l0_2 for any other kind. An argument of the wrong type throws at the cast.
 */
package app.markup

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.util.registerContextEffect
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Context-bound callback; [kind] selects which of the bundled actions runs.
 */
class AppBootstrapper(private val context: Context, private val kind: Int) : (Any?) -> Any? {

    /**
     * Because kind is set at construction, each instance always runs the same branch on every
     * call.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-Boolean argument throws here before handleToggle is reached.
                val enabled = arg as Boolean
                return handleToggle(context, enabled)
            }
            1 -> {
                // Recreates the navigation controller and restores its saved state
                val bundle = arg as Bundle?
                val navController = pw.j_2.p(context)
                if (bundle != null) {
                    // The class loader is set before any value is read, so that Parcelable entries
                    // in the bundle are unparceled with the loader taken from navController.a.
                    bundle.classLoader = navController.a.classLoader
                }
                val impl = navController.b
                val backStackStates = impl.n
                if (bundle != null) {
                    // A missing key sets d or e to null instead of keeping an earlier value.
                    impl.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        com.bumptech.glide.c_2.h0(bundle, "android-support-nav:controller:navigatorState")
                    } else {
                        null
                    }
                    impl.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        com.bumptech.glide.c_2.i0(bundle, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    // Cleared first, so entries from an earlier restore cannot remain in n.
                    backStackStates.clear()
                    // Both arrays must be present, and they are paired by index, so ids needs at
                    // least as many entries as destIds; an empty id is stored as null, e.g.
                    // destIds [5, 7] with ids ["a", ""] gives 5→"a" and 7→null.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: com.bumptech.glide.d_2.j0("android-support-nav:controller:backStackDestIds")
                        val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: com.bumptech.glide.d_2.j0("android-support-nav:controller:backStackIds")
                        destIds.forEachIndexed { index, destId ->
                            impl.m_3.put(destId, if (ids[index] != "") ids[index] else null)
                        }
                    }
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: com.bumptech.glide.d_2.j0("android-support-nav:controller:backStackStates")
                        // Each id has its own key with the id appended, e.g. "x" is read from
                        // "…backStackStates:x"; ids without that key are skipped, and the saved
                        // Bundles are wrapped in e9.k_2 in their stored order.
                        for (id in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            if (bundle.containsKey(key)) {
                                val states = com.bumptech.glide.c_2.i0(bundle, key)
                                val deque = ArrayDeque<e9.k_2>(states.size)
                                for (state in states) {
                                    deque.addLast(e9.k_2(state as Bundle))
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    // A stored true gives true and a stored false gives false; an absent key goes
                    // through null and also leaves e false.
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Absent key: both lookups fall back to their defaults
                    val deepLinkHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    navController.e = deepLinkHandled ?: false
                }
                return navController
            }
            2 -> {
                // Registers the context as a singleton; an Application is also bound as Context
                val module = arg as Module
                if (context is Application) {
                    module.single<Application> { context } bind Context::class
                } else {
                    module.single<Context> { context }
                }
                return Unit
            }
            else -> return registerContextEffect(context, arg as j1.l0_2)
        }
    }
}
