/*
 * Implements a one-argument function whose behaviour is chosen by the integer kind, with target as
 * the captured object and the call argument p1 as input. Each case casts target and p1 to the
 * types that kind expects, so a value of the wrong type throws ClassCastException. It then either
 * forwards to a static handler on a store, screen or serializer, or runs a short body inline. The
 * secondary constructor builds kind 18, which wraps another FunctionAdapter. Any kind outside 0 to
 * 28 falls into the else branch.
 */
package comment.rating

import adapter.ActionAdapter
import android.graphics.drawable.Drawable
import android.opengl.GLES20
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import androidx.compose.ui.platform.LocalContext
import androidx.room.OneArgDispatcher
import app.ads.coroutines.AdsCoroutine
import app.analytics2.SearchAnalytics
import app.attributes.StoreScope
import app.author.FollowingState
import app.camera.ListenerWrapper
import app.camera.PlayerController
import app.cartui.CartScreenKt
import app.client.ScopeHolder
import app.collections.persistent.PersistentHashMapView
import app.comment.state.CommentRatingState
import app.coroutines2.ScopeKeys
import app.coroutines2.ScopedElement
import app.coroutines4.SerializationException
import app.comment.ui2.FactoryInvoker
import kotlin.Function1 as UnaryFunction
import app.layout.TaggedHolder
import app.listpicker.ListPickerEvent
import app.magazine.heading.MagazineHeadingScreen
import app.network4.FsidUpdater
import product.navigation.ProductNavigationComposables
import app.profile.DataSourceFactory
import app.profile.ProfileAnalytics
import app.profile.avatar.ChangeAvatarStore
import app.readmore.ReadMoreMaterial
import app.resources.CloseableResource
import app.saveable.SaveableHolder
import app.state2.StatePair
import app.storecart.StoreCartState
import search.tags.TagsViewModel
import app.telemetry.RichText
import app.telemetry.SessionData
import app.recycler.BaseTrackDialog
import app.recycler.ListItem
import app.ui.actions.ActionHolder
import app.ui.contextmenu.TextContextMenuDataNode
import app.ui.contextmenu.TextContextMenuNode
import app.ui.coords.LayoutCoords
import ui.layout.DelegatableNodeKt
import app.ui.layout.TraverseKey
import collection.ReadCounts
import com.google.android.gms.internal.measurement.GlErrorChecker
import convert.ItemConverter
import createfolder.CreateFolderStore
import http.HttpSourceFactory
import media.MediaEntry
import playback.HandlerConfig
import product.ProductStore
import ru.x5.feature_comment_rating.mvi.CommentRatingAction
import ru.x5.feature_comment_rating.mvi.CommentRatingStore
import ru.x5.feature_journal.mvi.MagazineStore
import ru.x5.feature_product_list_picker.ProductListPicker
import ru.x5.media.domain.impression.ImpressionTracker
import ru.x5.media.analytics.utils.Logger
import tags.ClassSerialDescriptorBuilder
import serialization.internal.SerializerHolder
import serialization.internal.TripleSerializer
import snapshot.CompositionHolder
import source.SourceBuilder
import ugc.products.UgcProductPickerScreenKt
import ui.drawscope.DrawScopeParams
import ui.graphics.CanvasConverter

/**
 * The adapter for [UnaryFunction].
 */
class FunctionAdapter(
  val kind: Int,
  val target: Any?,
) : UnaryFunction<Any?, Any?> {

  /**
   * Always builds kind 18 with the given adapter as target; marker plays no part.
   */
  constructor(c: FunctionAdapter, marker: OneArgDispatcher?) : this(18, c)

  @Suppress("UnsafeCast")
  override fun invoke(p1: Any?): Any? {
    // Kinds 4, 5, 13, 14, 18 and 23 and the else branch return a value from inline code, the other
    // inline kinds return Unit, and forwarding kinds return whatever their handler returns.
    when (kind) {
      // Kinds 0, 6, 20 and 24 all pass the Throwable to a static error handler on the object given
      // as target.
      0 ->
        return CommentRatingStore.onError(target as CommentRatingStore, p1 as Throwable)

      // The roles here are that target is the action and p1 is the current state.
      1 ->
        return CommentRatingStore.reduce(target as CommentRatingAction, p1 as CommentRatingState)

      2 ->
        return MagazineHeadingScreen.onToggle(target as SearchAnalytics, p1 as Boolean)

      3 ->
        return CartScreenKt.onTouch(target as StoreCartState, p1 as MotionEvent)

      4 -> {
        val lambda = target as RichText
        val exception = p1 as SerializationException
        // On a SerializationException, logs a warning and replaces the data with a new
        // SessionData: its first value comes from the factory called with null, and its other two
        // values are null.
        Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
        return SessionData(lambda.factory.create(null), null, null)
      }

      5 -> {
        val tag = target as SaveableHolder
        // With no registry, every value counts as saveable; otherwise the registry decides.
        return tag.registry?.canBeSaved(p1) ?: true
      }

      6 ->
        return CreateFolderStore.onError(target as CreateFolderStore, p1 as Throwable)

      7 -> {
        val element = target as ScopedElement
        val scopeHolder = p1 as ScopeHolder
        // Gets the StoreScope stored under INSTALLED_KEY, creating it with FactoryInvoker(14) on
        // first use, so later installs on the same holder share one scope.
        val holder = scopeHolder.attributes.computeIfAbsent(ScopeKeys.INSTALLED_KEY, FactoryInvoker(14)) as StoreScope
        // The element must have a configuration under its key; a missing one throws
        // NullPointerException here, before anything is installed.
        val withDefaultState = scopeHolder.config.configurations[element.key]!!
        val instance = element.prepare(withDefaultState as UnaryFunction<Any?, Any?>)
        element.install(instance, scopeHolder)
        // The instance is recorded only after install returns, so an install that throws leaves no
        // entry.
        holder.put(element.key, instance)
        return Unit
      }

      8 -> {
        (target as CloseableResource).close()
        return Unit
      }

      9 -> {
        val h = target as ImpressionTracker
        // p1 may be null; the throwable is never inspected, and techJob is cleared in either case.
        val throwable = p1 as Throwable?
        h.techJob = null
        Logger.d(
          message = "\u0422\u0430\u0439\u043c\u0435\u0440 \u043f\u043b\u0430\u0442\u043d\u043e\u0433\u043e \u043f\u043e\u043a\u0430\u0437\u0430 \u0437\u0430\u0432\u0435\u0440\u0448\u0435\u043d \u0434\u043b\u044f adId=" +
            h.ad.adId
        )
        return Unit
      }

      10 -> {
        val drawable = target as Drawable
        val scope = p1 as DrawScopeParams
        // Draws the drawable over the whole draw area starting from the origin.
        val canvas = scope.drawContext.canvas
        // The size is packed: width bits in the high half, height bits in the low half.
        drawable.setBounds(
          /* left = */ 0,
          /* top = */ 0,
          /* right = */ Float.fromBits((scope.size shr 32).toInt()).toInt(),
          /* bottom = */ Float.fromBits((scope.size and 4294967295L).toInt()).toInt(),
        )
        // toNativeCanvas supplies the platform canvas that Drawable.draw needs.
        drawable.draw(CanvasConverter.toNativeCanvas(canvas))
        return Unit
      }

      11 -> {
        val observer = target as CompositionHolder
        // Recording happens under the observer's lock, so currentReads and scopeToValues change
        // together; currentMap and currentScope must both be set, or NullPointerException is
        // thrown.
        synchronized(observer.lock) {
          val scopeMap = observer.currentMap!!
          val scope = scopeMap.currentScope!!
          val token = scopeMap.currentToken
          var reads = scopeMap.currentReads
          // The first read in a scope creates its ReadCounts and stores it both as current and in
          // scopeToValues, so later reads in that scope reuse it.
          if (reads == null) {
            reads = ReadCounts()
            scopeMap.currentReads = reads
            scopeMap.scopeToValues.set(scope, reads)
          }
          scopeMap.recordRead(p1, token, scope, reads)
        }
        return Unit
      }

      12 ->
        return FsidUpdater.update(target as FsidUpdater, p1 as String)

      // p1 must be a boxed Int; the result is whatever the map holds for that key.
      13 ->
        return (target as PersistentHashMapView).get(p1 as Int)

      14 -> {
        val controller = target as PlayerController
        val source = p1 as MediaEntry
        val transferTracker = controller.transferTracker
        val sourceCache = controller.sourceCache
        // Reuse an already prepared source when the cache has one for this item.
        if (sourceCache != null) {
          val cached = sourceCache.sources.find(source)
          if (cached != null) {
            // A cached source gets fresh callbacks that wrap this controller's listeners before it
            // is reused.
            cached.primaryCallback = ListenerWrapper(controller.primaryListener)
            cached.secondaryCallback = ListenerWrapper(controller.secondaryListener)
            return cached
          }
        }
        val context = controller.context
        val userAgent = controller.userAgent
        val dataCache = controller.dataCache
        // Without a cache hit, builds a new source chain: an HTTP factory from the context and
        // user agent, wrapped with the data cache and the transfer tracker.
        val httpFactory = HttpSourceFactory(context, userAgent)
        val dataSourceFactory = DataSourceFactory(httpFactory, dataCache, transferTracker)
        val builder = SourceBuilder(context, source, dataSourceFactory)
        builder.sourceCache = controller.sourceCache
        builder.transferTracker = transferTracker
        builder.segmentsToLoadPolicy = controller.segmentsToLoadPolicy
        val handlerConfig = HandlerConfig()
        // Built on the main looper, so the handler's callbacks run on the main thread.
        handlerConfig.handler = Handler(Looper.getMainLooper())
        listOf(ActionAdapter(4))
        builder.handlerConfig = handlerConfig
        builder.mediaConfig = controller.mediaConfig
        // The source is prepared from the MediaEntry, and the media source is then built from that
        // entry's data after ItemConverter converts it.
        return builder.prepare(source).createMediaSource(ItemConverter.convert(source.data))
      }

      15 -> {
        val holder = target as TaggedHolder
        val size = p1 as Size
        // Sets the viewport to the full size and clears it to opaque black, checking for GL errors
        // after each call, then swaps buffers to show the frame.
        GLES20.glViewport(
          /* x = */ 0,
          /* y = */ 0,
          /* width = */ size.width,
          /* height = */ size.height,
        )
        GlErrorChecker.checkError("glViewport")
        GLES20.glClearColor(
          /* red = */ 0.0f,
          /* green = */ 0.0f,
          /* blue = */ 0.0f,
          /* alpha = */ 1.0f,
        )
        GlErrorChecker.checkError("glClearColor")
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GlErrorChecker.checkErrorWithCode("glClear", GLES20.GL_OUT_OF_MEMORY)
        holder.swapBuffers()
        return Unit
      }

      16 -> {
        val node = target as TextContextMenuNode
        val scope = p1 as StatePair
        // Runs the node's builder with the scope and the node's current LocalContext value.
        node.builder.invoke(scope, DelegatableNodeKt.currentValueOf(node, LocalContext))
        return Unit
      }

      17 -> {
        val scope = target as StatePair
        (p1 as UnaryFunction<Any?, Any?>).invoke(scope)
        return Unit
      }

      18 -> {
        val it = this.target as FunctionAdapter
        val node = p1 as TraverseKey
        // Any other node type throws IllegalStateException; otherwise the wrapped adapter is
        // called with the node's menuData and true is returned.
        check(node is TextContextMenuDataNode) {
          "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
        }
        it.invoke(node.menuData)
        return true
      }

      19 ->
        return ProductNavigationComposables.onMaterialSelected(target as ProductStore, p1 as ReadMoreMaterial)

      20 ->
        return TagsViewModel.onError(target as TagsViewModel, p1 as Throwable)

      21 -> {
        // target is only cast, so a wrong type still throws; the builder is left with an empty
        // annotation list.
        target as SerializerHolder
        val builder = p1 as ClassSerialDescriptorBuilder
        builder.annotations = emptyList()
        return Unit
      }

      22 -> {
        val it = target as TripleSerializer
        val builder = p1 as ClassSerialDescriptorBuilder
        // The elements are declared in the order first, second, third, which fixes their indices
        // at 0, 1 and 2; each element uses its own serializer's descriptor.
        builder.element(elementName = "first", descriptor = it.firstSerializer.descriptor)
        builder.element(elementName = "second", descriptor = it.secondSerializer.descriptor)
        builder.element(elementName = "third", descriptor = it.thirdSerializer.descriptor)
        return Unit
      }

      23 -> {
        val it = target as ActionHolder
        val coords = p1 as LayoutCoords
        // p1 only has to be a LayoutCoords; the result depends on target alone and wraps it in an
        // AdsCoroutine of kind 9.
        return AdsCoroutine(9, it)
      }

      24 ->
        return ChangeAvatarStore.onLoadFailed(target as ChangeAvatarStore, p1 as Throwable)

      25 -> {
        val tag = target as BaseTrackDialog
        val item = p1 as ListItem
        tag.onItemClick(item)
        return Unit
      }

      26 ->
        return MagazineStore.onSubscribeResult(target as MagazineStore, p1 as FollowingState)

      27 ->
        return UgcProductPickerScreenKt.onEvent(target as ProductListPicker, p1 as ListPickerEvent)

      28 -> {
        (target as ProfileAnalytics).close()
        return Unit
      }

      else ->
        return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
    }
  }
}
