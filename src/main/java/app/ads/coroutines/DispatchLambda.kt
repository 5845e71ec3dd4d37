/*
 * Packs many unrelated no-argument function bodies into one class. invoke switches on the opcode
 * and casts the single receiver to the type that body needs, so an opcode paired with the wrong
 * receiver fails with ClassCastException. Bodies run for their side effects return Unit. The
 * others return a computed value such as a map, logger, database or URL. Opcodes 0 to 28 each have
 * their own branch, and any other value reaches the final branch, which expects a DetachableHost.
 */
package app.ads.coroutines

import actions.TargetActions
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import calls.RemoteCall
import com.vk.push.common.DefaultLogger
import com.vk.push.common.messaging.RemoteMessage
import com.vk.push.core.data.repository.MetadataRepository
import com.vk.push.core.data.source.ManifestDataSource
import connection.SecureConnection
import coroutines.DisposableTask
import eventing.EventTrigger
import files.ActiveFiles
import focus.FocusElement
import focus.FocusHolder
import holders.ArgumentHolder
import java.io.File
import java.net.URI
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.launch
import layout.DetachableHost
import node.LayoutNode
import positioning.PositionedDispatcher
import pushclient.PushClientContext
import pushclient.PushClientFactory
import pushclient.PushSession
import pushclient.PushSessionTask
import pushconfig.PushConfiguration
import pushcore.PushCore
import pushcore.PushLogs
import pushdi.PushComponent
import pushlog.TagLogger
import region.RegionInfo
import requests.RequestHandle
import ru.rustore.sdk.pushclient.internal.arbiter.ArbiterBroadcastReceiver
import ru.rustore.sdk.pushclient.provider.RuStorePushClientInitProvider
import sheet.DismissGuard
import stats.AppVersion
import stats.StatsDbHelper
import stats.StatsProvider
import textfield.TextFieldSession
import textinput.TextInputTarget
import tick.FrameTickBlock
import ticker.FrameTicker
import toggle.ToggleState
import toggle.ToggleTarget
import tracing.ReportUploader

// Merged no-argument lambda bodies; the opcode selects which body runs on the receiver.
class DispatchLambda(val opcode: Int, val receiver: Any?) : Lambda<Any?>(/* arity = */ 0), () -> Any? {
    /**
     * Wraps an ordinary callback under opcode 28, whose branch just calls it and returns its
     * result.
     */
    constructor(callback: () -> Any?) : this(28, callback)

    override fun invoke(): Any? {
        return when (opcode) {
            0 -> {
                // True only when the popup's parent coordinates exist and are attached and its
                // content size is known; a detached parent counts as absent.
                val popup = receiver as OnboardingReporter
                val coordinates = OnboardingReporter.parentCoordinatesOf(popup)
                (if (coordinates != null && coordinates.isAttached) coordinates else null) != null &&
                    popup.popupContentSize != null
            }
            1 -> {
                (receiver as LayoutNode).refresh()
                Unit
            }
            2 -> {
                val ticker = receiver as FrameTicker
                val nanoTime = System.nanoTime()
                val elapsed = Ref.LongRef()
                val interval = Ref.LongRef()
                // Time since the last frame and the frame interval are read under the ticker's lock.
                synchronized(ticker.lock) {
                    elapsed.element = nanoTime - ticker.lastFrameNanos
                    // Nanoseconds per frame by integer division; at 60 frames per second this is
                    // 16666666.
                    interval.element = 1000000000L / ticker.framesPerSecond
                }
                // The tick runs in the ticker's scope, so invoke returns before the tick does; the
                // values read under the lock are handed to it.
                ticker.scope.launch(block = FrameTickBlock(elapsed, interval, ticker, nanoTime, null))
                Unit
            }
            3 -> {
                // Uses the logger from the core settings when they exist, otherwise a default
                // logger, and creates one for the arbiter receiver.
                val arbiter = receiver as ArbiterBroadcastReceiver
                val settings = PushCore.settings
                (if (settings != null) settings.logger else DefaultLogger("IxnorelClientSdk")).createLogger(arbiter)
            }
            4 -> {
                val checked = (receiver as ToggleState).checked
                // Flips the stored flag; the value must be a Boolean or the cast fails.
                checked.value = !(checked.value as Boolean)
                Unit
            }
            5 -> {
                TargetActions.perform(receiver as ToggleTarget)
                Unit
            }
            6 -> {
                val dispatcher = receiver as PositionedDispatcher
                // Pending is cleared before dispatching, and the trace section is closed in
                // finally so it ends even if dispatch throws.
                dispatcher.pending = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            7 -> {
                val guard = receiver as DismissGuard
                // The dismiss callback runs only while the guard is unlocked.
                if (!(guard.locked.value as Boolean)) {
                    guard.onDismiss.invoke()
                }
                Unit
            }
            8 -> {
                val lock = ActiveFiles.lock
                val file = receiver as File
                // The path is removed under the shared ActiveFiles lock; removing a path that is
                // not present has no effect.
                synchronized(lock) {
                    ActiveFiles.paths.remove(file.absolutePath)
                }
                Unit
            }
            9 -> {
                (receiver as DisposableTask).dispose()
                Unit
            }
            10 -> (receiver as RegionInfo).source.countryId
            11 -> {
                // Throws if the connection has no handshake; each peer certificate is cast to
                // X509Certificate, so any other certificate type fails the cast.
                val handshake = (receiver as SecureConnection).handshake!!
                (handshake.peerCertificates() as Iterable<Certificate>).map { it as X509Certificate }
            }
            12 -> {
                var available = true
                // Tracer counts as available unless its marker class is gone and the Tracer class is missing too.
                var markerMissing = true
                // Any Throwable from this lookup is swallowed, leaving the marker treated as
                // missing.
                try {
                    val markerName = "ru.ok.tracer.lite.crash.report" +
                        (Random.nextInt() * "0".toInt() + 46).toChar() + "SeemsUnused"
                    markerMissing = Class.forName(markerName).name != markerName
                } catch (e: Throwable) {
                }
                if (markerMissing) {
                    var found = false
                    // The fallback lookup also swallows failures; the result becomes false only
                    // when this lookup throws as well.
                    try {
                        Class.forName("ru.ok.tracer.Tracer")
                        found = true
                    } catch (e: Throwable) {
                    }
                    if (!found) {
                        available = false
                    }
                }
                available
            }
            13 -> {
                val session = receiver as PushSession
                // Starts the session task in the session's own scope without waiting for it.
                session.scope.launch(block = PushSessionTask(session, null, 0))
                Unit
            }
            14 -> {
                val session = receiver as TextFieldSession
                // Writing Unit into the updates state signals a change; the value itself carries
                // no data.
                session.updates.value = Unit
                Unit
            }
            15 -> {
                val message = receiver as RemoteMessage
                // Keys and values come as parallel lists. A missing list becomes empty, zip stops
                // at the shorter list, and a repeated key keeps its last value, so keys [a, b, a]
                // with values [1, 2, 3] give {a=3, b=2}.
                val keys = message.b.getStringArrayList("vk.data_key") ?: emptyList<String>()
                val values = message.b.getStringArrayList("vk.data_value") ?: emptyList<String>()
                keys.zip(values).toMap()
            }
            16 -> {
                ((receiver as RequestHandle).call.get() as RemoteCall).cancel()
                Unit
            }
            17 -> {
                val holder = receiver as ArgumentHolder
                val context = holder.first as Context
                val libVersion = holder.second as String
                val packageName = context.packageName
                // The user agent is the SDK tag, the library version and the app package name,
                // followed by the system http.agent value, or a fixed placeholder when that
                // property is unset.
                val builder = StringBuilder("TracerSDK/0.5.3 Lib/").append(libVersion).append(" App/")
                    .append(packageName).append(" ")
                val httpAgent = System.getProperty("http.agent")
                val userAgent = builder.append(
                    httpAgent ?: "Dalvik/Unknown (Linux; U; Android Unknown; Device Unknown Build/Unknown)"
                ).toString()
                ReportUploader(context, userAgent)
            }
            18 -> ((receiver as ArgumentHolder).first as View).context
                .getSystemService("input_method") as InputMethodManager
            // Passing false creates the connection without full editor support.
            19 -> BaseInputConnection((receiver as TextInputTarget).view, false)
            20 -> {
                val context = (receiver as RuStorePushClientInitProvider).context
                // Throws IllegalStateException when the provider has no context or that context
                // has no application context.
                val application = context?.applicationContext as Application?
                    ?: throw IllegalStateException("applicationContext must be not null")
                val logger = TagLogger("RuStorePushClient")
                val packageManager = application.packageManager
                val packageName = application.packageName
                val repository = MetadataRepository(ManifestDataSource(packageManager, packageName))
                val clientContext = PushClientContext(application)
                // The application-level factory is wrapped by the factory built on the client
                // context, and the configuration combines that with the manifest-backed metadata
                // repository and the logger.
                val applicationFactory = PushClientFactory(0, application, logger)
                val contextFactory = PushClientFactory(15, clientContext, applicationFactory)
                val configuration = PushConfiguration(repository, contextFactory, logger)
                PushLogs.logger
                PushComponent(configuration, logger)
            }
            21 -> (receiver as FocusHolder).target
            22 -> (receiver as FocusElement).resolveTarget()
            23 -> {
                // Opens the helper's writable database and enables write-ahead logging before
                // returning it.
                val database = ((receiver as StatsProvider).source as StatsDbHelper).writableDatabase
                database.enableWriteAheadLogging()
                database
            }
            24 -> {
                val context = (receiver as StatsProvider).source as Context
                runCatching {
                    val packageManager = context.packageManager
                    val packageName = context.packageName
                    // API 33 and later use the PackageInfoFlags overload; older versions pass the
                    // flags as an int.
                    val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
                        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                    } else {
                        packageManager.getPackageInfo(packageName, 0)
                    }
                    // A null version name throws inside runCatching, so it yields null just like
                    // any failed lookup.
                    AppVersion(requireNotNull(packageInfo.versionName))
                }.getOrNull()
            }
            25 -> {
                ((receiver as EventTrigger).provider as StatsProvider).flush()
                Unit
            }
            // The path begins with a slash, so resolve replaces any path of the base URI and keeps
            // its scheme and host.
            26 -> URI("https://stats.rustore.ru").resolve("/v1/send_custom_event_batch").toURL()
            // Returns the data source's meta-data bundle.
            27 -> ManifestDataSource.`access$getMetaDataBundle`(receiver as ManifestDataSource)
            28 -> (receiver as () -> Any?).invoke()
            else -> {
                val host = receiver as DetachableHost
                // Invalidates the host's recomposable only while the host is not detached; a null
                // recomposable is skipped.
                if (!(host.detached.value as Boolean)) {
                    host.recomposable?.invalidate()
                }
                Unit
            }
        }
    }
}
