/*
 * Maps an integer providerId to a dependency each time get() is called. Ids 0 to 2 return existing
 * singletons after a null check, and ids 4 and 5 build coroutine scopes on the IO and main
 * dispatchers. Ids 3, 6, 7 and 8 and every other id construct a new object on each call, since
 * nothing is cached. Id 8 assembles a JSON converter with a Payload adapter, and any other id
 * builds a theme provider from styled attributes.
 */
package app.provider

import android.app.Application
import android.content.res.TypedArray
import async.CoroutineBuilders
import async.DispatcherHolder
import checks.NullChecks
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.google.gson.h_2
import com.google.gson.internal.Excluder
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.j_2
import config.SharedConfig
import di.Provider
import dispatch.MainDispatcher
import feedback.FeedbackController
import feedback.PendingResultRegistry
import feedback.RemoteThemeProvider
import feedback.ResultCache
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import model.Payload
import ru.x5.foodru.R
import scheduler.IoDispatcher
import styleable.StyleableIds
import theme.FeedbackStyle
import types.TypeKey
import xyz.json.PayloadAdapter

/**
 * providerId is fixed at construction and alone selects the branch in get().
 */
class ComponentProvider(@JvmField val providerId: Int) : Provider<Any> {

    /**
     * The second argument is discarded; the object behaves exactly like the one-argument form.
     */
    constructor(providerId: Int, ignored: Any?) : this(providerId)

    override fun get(): Any {
        return when (providerId) {
            0 -> {
                val config = SharedConfig.getInstance()
                NullChecks.checkProvided(config)
                config
            }

            1 -> {
                val instance = RemoteConfigManager.getInstance()
                NullChecks.checkProvided(instance)
                instance
            }

            2 -> {
                val instance = SessionManager.getInstance()
                NullChecks.checkProvided(instance)
                instance
            }

            // A fresh ResultCache per call, so callers that need to share one must hold on to the
            // instance.
            3 -> ResultCache()
            4 -> {
                DispatcherHolder.instance
                CoroutineBuilders.scopeOf(IoDispatcher.dispatcher)
            }

            5 -> {
                DispatcherHolder.instance
                CoroutineBuilders.scopeOf(MainDispatcher.dispatcher)
            }

            6 -> PendingResultRegistry()
            7 -> FeedbackController()
            8 -> {
                // Gson instance with the payload adapter registered, assembled field by field
                val excluder = Excluder.d
                val instanceCreators = HashMap<Any, Any>()
                val factories = ArrayList<Any>()
                val hierarchyFactories = ArrayList<Any>()
                val defaultSerializationPolicy = j_2.h
                val defaultObjectStrategy = j_2.j
                val defaultNumberStrategy = j_2.k
                val reflectionFilters = ArrayDeque<Any>()
                val payloadAdapter = PayloadAdapter()
                // This is the only factory registered, so factories.size is 1 below.
                factories.add(TreeTypeAdapter.e(TypeKey<Payload>(Payload::class.java), payloadAdapter))
                val size = factories.size
                // With no hierarchy factories, the capacity is 0 + 1 + 3 = 4, leaving three spare
                // slots.
                val capacity = hierarchyFactories.size + size + 3
                val allFactories = ArrayList<Any>(capacity)
                allFactories.addAll(factories)
                // Reversing puts later-registered factories first; with a single entry the order
                // is unchanged.
                Collections.reverse(allFactories)
                val reversedHierarchyFactories = ArrayList<Any>(hierarchyFactories)
                Collections.reverse(reversedHierarchyFactories)
                // Hierarchy factories come after the plain ones; this list is empty here.
                allFactories.addAll(reversedHierarchyFactories)
                com.google.gson.internal.sql.b_2.a
                // Copies are passed so the built object does not share these mutable local
                // collections.
                val instanceCreatorsCopy = HashMap<Any, Any>(instanceCreators)
                ArrayList<Any>(factories)
                ArrayList<Any>(hierarchyFactories)
                val reflectionFiltersCopy = ArrayList<Any>(reflectionFilters)
                val fieldNamingStrategy = h_2.IDENTITY
                j_2(
                    excluder,
                    fieldNamingStrategy,
                    instanceCreatorsCopy,
                    defaultSerializationPolicy,
                    allFactories,
                    defaultObjectStrategy,
                    defaultNumberStrategy,
                    reflectionFiltersCopy
                )
            }

            else -> {
                // Reached for any id outside 0 to 8, including negative ones; a null reference
                // throws instead of continuing.
                val component = com.bumptech.glide.d_2.a_6
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property uxFbComponent has not been initialized"
                    )
                // Resolves the StyleableIds.UXFBStyle attributes against the light theme, using
                // the component's application context.
                val attributes: TypedArray = (component.application as Application)
                    .obtainStyledAttributes(R.style.UXFBLightTheme, StyleableIds.UXFBStyle)
                // The finally block recycles the TypedArray even if the FeedbackStyle constructor
                // throws, so FeedbackStyle must read every value it needs before returning.
                val style = try {
                    FeedbackStyle(attributes)
                } finally {
                    attributes.recycle()
                }
                val themeProvider = RemoteThemeProvider()
                themeProvider.style = style
                themeProvider
            }
        }
    }
}
