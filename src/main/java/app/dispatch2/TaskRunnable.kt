/*
 * Dispatches one deferred action picked by the integer kind. run() switches on kind, casts target,
 * argument and extra to the types that branch expects, and then either forwards them to another
 * object's method or runs a longer helper. Because of these casts the three objects must match the
 * kind, and a mismatch throws ClassCastException when the task runs, not when it is built. Kinds
 * 27 and 28 work as a pair: startWork (28) builds a job runner and registers a new TaskRunnable of
 * kind 27 on its future, so finishJob runs when that job completes. Several branches lock shared
 * registries or processor state. Branch 16 builds and uploads a multipart crash report by calling
 * the HTTP client directly on the running thread.
 */
package app.dispatch2

import analytics.bridge.CallbackExecutor
import analytics.bridge.EmojiFontLoader
import analytics.bridge.MultipartBody
import app.callbacks2.WorkSpecLookup
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.measurement.k5_2
import com.my.tracker.obfuscated.h4_2
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.firebase.perf.session.SessionManager
import com.my.tracker.campaign.CampaignService
import com.yandex.sylanex.config.impl.P
import io.appmetrica.analytics.AppMetricaConfig
import io.appmetrica.analytics.AppMetricaLibraryAdapterConfig
import io.appmetrica.analytics.idsync.impl.D
import io.appmetrica.analytics.idsync.internal.model.RequestConfig
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.impl.u1_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import yads.at1
import yads.bl3
import yads.bn1
import yads.bo1
import yads.cj3
import yads.cl_2
import yads.cn1
import yads.fl3
import yads.hm1
import yads.l00_2
import yads.l51
import yads.mx0
import yads.ok0_2
import yads.pk0_2
import yads.tm1
import yads.ut1
import yads.va0_2
import yads.ym1

/**
 * Runs one of several deferred actions, chosen by [kind], on the three objects it was given.
 */
class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    /**
     * Reconciles the controller's registry with the given entry list inside one lock on the
     * registry. Registered keys that are no longer listed have a SessionTask of kind 1 posted to
     * their session's handler. Listed keys that have no live session get the incoming entry
     * stored. After that lock, the active session is cleared if the registry's b map no longer
     * holds it, pending sessions are dropped, an IndexedAction of kind 26 is handed to the
     * registry, and the next session is activated when none is active.
     */
    private fun syncEntries() {
        val controller = target as sessions.SessionController
        val entries = argument as List<*>
        val keptKey = extra as keys.SessionKey
        val registry = controller.registry
        synchronized(registry) {
            registry.c()
            // Entries are indexed by key so the removal pass below can check membership directly.
            // If two entries share a key, the later one replaces the earlier one in this map.
            val byKey = HashMap<Any?, Any?>()
            for (entry in entries) {
                entry as sessions.SessionEntry
                byKey[entry.key] = entry
            }
            // The keys are copied to a list before the loop, so changes the loop body makes to the
            // registry do not affect which keys are visited.
            val registeredKeys = registry.a.keys
            // Sessions whose keys are no longer listed are shut down, except for the kept one.
            for (key in collections.CollectionOps.toList(registeredKeys) as List<keys.SessionKey>) {
                if (!byKey.containsKey(key) && key != keptKey) {
                    // When f yields null for a key, nothing is posted for it.
                    var session: sessions.Session? = registry.f(key)
                    if (session != null) {
                        session.handler.post(sessions.SessionTask(session, 1))
                    }
                }
            }
            val iterator = entries.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val entry = iterator.next() as sessions.SessionEntry
                val entryKey = entry.key
                // An existing entry that already holds a session is left in place. The incoming
                // entry is stored only when no entry exists or the existing entry's session is
                // null. Example: if A is registered with a session and B is new, A's registered
                // entry stays untouched and B is stored.
                val existing = registry.a[entryKey] as sessions.SessionEntry?
                var session: sessions.Session? = null
                if (existing != null) {
                    session = existing.session
                }
                if (session == null) {
                    registry.a[entryKey] = entry
                }
            }
            registry.c()
        }
        // This check runs outside the first lock and takes the registry's monitor again only for
        // the containsKey read. It reads map b, not the a map updated above.
        val active = controller.activeSession
        if (active != null) {
            val currentRegistry = controller.registry
            var containsKey: Boolean
            synchronized(currentRegistry) {
                containsKey = currentRegistry.b.containsKey(active)
            }
            if (!containsKey) {
                controller.activeSession = null
            }
        }
        // Clearing pendingSessions and handing the registry the kind-26 IndexedAction built on
        // this controller happen under controller.lock as one step.
        synchronized(controller.lock) {
            controller.pendingSessions.clear()
            controller.registry.a(actions.IndexedAction(26, controller))
        }
        // Activation happens only when the active session was cleared above or was already null.
        if (controller.activeSession == null) {
            controller.activateNext()
        }
    }

    /**
     * Logs a personalization assignment for armKey at most once per distinct choice id. It needs a
     * non-null event connector, non-empty metadata and configs, a metadata object for the key and
     * a non-empty choiceId. If any of these is missing, the method ends without logging. When all
     * are present, two events are logged with first argument "fp": the full assignment, and a
     * short _fpc event that carries only the choice id.
     */
    private fun reportChoice() {
        val reporter = target as personalization.PersonalizationReporter
        val armKey = argument as String
        val container = extra as remote.ConfigContainer
        val state = reporter.state
        // The connector is fetched from the provider on each call. A null connector means there is
        // no event sink, and nothing is logged.
        val connector = (state.connectorProvider as inject.DependencyProvider).get() as events.EventConnector?
        if (connector != null) {
            val metadata = container.personalizationMetadata
            // length() of a JSONObject counts its keys, so >= 1 means the object is non-empty.
            if (metadata.length() >= 1) {
                val configs = container.configs
                if (configs.length() >= 1) {
                    // optJSONObject returns null when the key is missing or its value is not a
                    // JSON object, and then nothing is logged.
                    val choice = metadata.optJSONObject(armKey)
                    if (choice != null) {
                        val choiceId = choice.optString("choiceId")
                        if (choiceId.isNotEmpty()) {
                            // Each choice is logged only once per arm key.
                            synchronized(state.loggedChoices) {
                                // The check and the store happen in one synchronized block, so two
                                // concurrent calls with the same key and choice log only once. A
                                // different choice id for the same key overwrites the stored one
                                // and is logged again.
                                if (choiceId == (state.loggedChoices as Map<*, *>)[armKey]) {
                                    return
                                }
                                (state.loggedChoices as MutableMap<String, String>)[armKey] = choiceId
                            }
                            val bundle = Bundle()
                            bundle.putString("arm_key", armKey)
                            // arm_value is read from configs, not from the choice object.
                            bundle.putString("arm_value", configs.optString(armKey))
                            bundle.putString("personalization_id", choice.optString("personalizationId"))
                            bundle.putInt("arm_index", choice.optInt("armIndex", -1))
                            bundle.putString("group", choice.optString("group"))
                            val eventLogger = connector as events.DefaultEventConnector
                            eventLogger.logEvent("fp", "personalization_assignment", bundle)
                            val choiceBundle = Bundle()
                            choiceBundle.putString("_fpid", choiceId)
                            eventLogger.logEvent("fp", "_fpc", choiceBundle)
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after a job's future completes; startWork registers it as kind 27. It reads the
     * reschedule flag, removes the runner from the processor only if it is still the one
     * registered for that spec id, and notifies each listener. The identity check stops an older
     * runner that finishes late from removing a newer runner registered under the same id.
     */
    private fun finishJob() {
        val processor = target as work.JobProcessor
        val handle = argument as futures.JobHandle
        val runner = extra as work.JobRunner
        // If get() is interrupted or the job threw, the flag stays true, so listeners are told to
        // reschedule.
        var reschedule = true
        try {
            reschedule = handle.future.get() as Boolean
        } catch (ignored: InterruptedException) {
        } catch (ignored: ExecutionException) {
        }
        synchronized(processor.lock) {
            val id = work.WorkHelpers.generationalIdOf(runner.spec)
            val specId = id.specId
            if (processor.findRunner(specId) === runner) {
                processor.removeRunner(specId)
            }
            logging.JobLogger.get().debug(
                work.JobProcessor.TAG,
                work.JobProcessor::class.java.simpleName + " " + specId + " executed; reschedule = " + reschedule
            )
            // Listeners are called while processor.lock is still held. The size is read once
            // before the loop, and every index from 0 up to that size is visited.
            val listeners = processor.listeners
            val size = listeners.size
            var index = 0
            while (index < size) {
                val listener = listeners[index]
                index++
                (listener as work.JobListener).onJobFinished(id, reschedule)
            }
        }
    }

    /**
     * Starts a job for the token's spec id unless it cannot or need not. A missing spec or a
     * generation mismatch leads to notifyNotStarted. An id that already has a runner either adds
     * the token to its start tokens (same generation) or is reported not started. Otherwise the
     * method builds a JobRunner, passes it with a JobRunnerBlock to e4_2.w, registers a kind-27
     * TaskRunnable on the returned future using the main executor, and records the runner plus a
     * new one-token set under the spec id.
     */
    private fun startWork() {
        val launcher = target as launch.JobLauncher
        val token = argument as work.StartToken
        val extras = extra as runtime.RuntimeExtras?
        val processor = launcher.processor as work.JobProcessor
        val id = token.id
        val specId = id.specId
        val tags = ArrayList<Any?>()
        // The same tags list is handed to the lookup inside the database transaction and later to
        // the JobRunnerBlock builder.
        val spec = processor.database.runInTransaction(WorkSpecLookup(processor, tags, specId, 1)) as jobspec.JobSpec?
        if (spec == null) {
            logging.JobLogger.get().warning(work.JobProcessor.TAG, "Didn't find WorkSpec for id $id")
            processor.notifyNotStarted(id)
            return
        }
        // JVM monitors are reentrant, so the nested synchronized on the same processor.lock inside
        // does not block.
        synchronized(processor.lock) {
            val enqueued: Int
            synchronized(processor.lock) {
                enqueued = if (processor.findRunner(specId) != null) 1 else 0
            }
            if (enqueued != 0) {
                val startTokens = processor.startTokens[specId] as MutableSet<Any?>
                // Only the first stored token's generation is compared with the new token's.
                // Example: if generation 3 is running, a token with generation 3 is added to the
                // set, while a token with generation 4 is reported not started.
                if ((startTokens.iterator().next() as work.StartToken).id.generation == id.generation) {
                    startTokens.add(token)
                    logging.JobLogger.get().debug(work.JobProcessor.TAG, "Work $id is already enqueued for processing")
                } else {
                    processor.notifyNotStarted(id)
                }
                return
            }
            // A stored spec whose generation differs from the token's is not run.
            if (spec.generation != id.generation) {
                processor.notifyNotStarted(id)
                return
            }
            val builder = work.JobRunnerBuilder(
                processor.appContext,
                processor.configuration,
                processor.taskExecutor,
                processor,
                processor.database,
                spec,
                tags
            )
            // Runtime extras are optional; without them the builder keeps its own value.
            if (extras != null) {
                builder.runtimeExtras = extras
            }
            val runner = work.JobRunner(builder)
            val handle = e4_2.w(
                runner.taskExecutor.dispatcher.plus(coroutines.JobFactory.newSupervisor()),
                work.JobRunnerBlock(runner, null, 1)
            )
            // The completion task is registered before the runner is stored below. Both steps
            // happen under processor.lock, which finishJob also takes, so finishJob cannot read
            // the maps until runningJobs and startTokens are set.
            val onDone = TaskRunnable(processor, handle, runner, 27)
            val mainExecutor: CallbackExecutor = processor.taskExecutor.mainExecutor
            handle.future.addListener(onDone, mainExecutor)
            processor.runningJobs[specId] = runner
            // startTokens gets a fresh set that holds only this token, replacing any earlier set
            // for the spec id.
            val newTokens = HashSet<Any?>()
            newTokens.add(token)
            processor.startTokens[specId] = newTokens
        }
        // This log line runs after the lock is released, and only on the path that created a
        // runner.
        logging.JobLogger.get().debug(work.JobProcessor.TAG, work.JobProcessor::class.java.simpleName + ": processing " + id)
    }

    /**
     * Branches on kind, and each branch casts the three objects to its own types. Any value not
     * listed from 0 to 28 falls through to the sync-request branch at the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kinds 0 and 25 differ only in the type task.target is cast to before deliver is
                // called with the request and result.
                val task = target as loading.LoadTask
                val request = argument as media.MediaRequest
                val result = extra as results.LoadResult
                val handler = task.target as ResultHandler
                val tag = diagnostics.LogTags.TAG
                handler.deliver(request, result)
                return
            }
            // Kinds 1 to 8 forward the three objects unchanged, either to a method on target or to
            // a static method that takes target as its first argument.
            1 -> {
                at1.a(target as at1, argument as String, extra as Throwable)
                return
            }
            2 -> {
                (target as bn1).a(argument as cn1, extra as hm1)
                return
            }
            3 -> {
                bo1.a(target as bo1, argument as fl3, extra as bl3)
                return
            }
            4 -> {
                (target as cj3).b(argument as mx0, extra as va0_2)
                return
            }
            5 -> {
                (target as cl_2).b(argument as mx0, extra as va0_2)
                return
            }
            6 -> {
                (target as ok0_2).a(argument as pk0_2, extra as Exception)
                return
            }
            7 -> {
                (target as tm1).a(argument as l51, extra as ym1)
                return
            }
            8 -> {
                ut1.a(target as ut1, argument as Context, extra as l00_2)
                return
            }
            // The view's transition is ended on the container first; then effect is passed to c on
            // its own c.a object.
            9 -> {
                val container = target as ViewGroup
                val view = argument as View
                val effect = extra as androidx.fragment.app.e_2
                container.endViewTransition(view)
                effect.c.a.c(effect)
                return
            }
            10 -> {
                val inOperation = target as androidx.fragment.app.i2_2
                val outOperation = argument as androidx.fragment.app.i2_2
                val transition = extra as androidx.fragment.app.o_2
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                // isPop selects whether the out fragment's or the in fragment's
                // enterTransitionCallback is read.
                val isPop = transition.o
                val transitionImpl = androidx.fragment.app.w1_2.a
                if (isPop) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
                return
            }
            // Kinds 11 to 15 forward target and the pair of arguments to a static method or, for
            // kind 15, to a method on target.
            11 -> {
                P.a(target as P, argument as String, extra as String)
                return
            }
            12 -> {
                SessionManager.b(target as SessionManager, argument as Context, extra as perfsession.SessionInfo)
                return
            }
            13 -> {
                L0.a(target as L0, argument as PluginErrorDetails, extra as String)
                return
            }
            14 -> {
                io.appmetrica.analytics.impl.b0_2.a(
                    target as io.appmetrica.analytics.impl.b0_2,
                    argument as Context,
                    extra as AppMetricaLibraryAdapterConfig
                )
                return
            }
            15 -> {
                (target as u1_2).b(argument as Context, extra as AppMetricaConfig)
                return
            }
            // Builds and uploads a non-fatal crash report. It snapshots buffered log lines and
            // tags, resolves the required lib token and the optional host app token, and gathers
            // package, device and build facts into a JSON upload bean. It then posts a multipart
            // form with the type, the compressed stack trace, the bean and, when present, the
            // compressed logs. A missing lib token, or an IOException while sending, is logged and
            // ends the branch without a report.
            16 -> {
                val report = target as crash.NonFatalReport
                val error = argument as Throwable
                val issueKey = extra as String?
                val sender = report.sender
                val logStore = report.logStore
                val logLines: List<*>
                // Log lines and tags are copied under their own locks, so the rest of the report
                // works on snapshots that later writes cannot change.
                synchronized(logStore.entries as collections.EntryQueue) {
                    logLines = collections.CollectionOps.toList(logStore.entries as collections.EntryQueue)
                }
                val tracerCore = report.tracer
                val tagStore = tracerCore.tags
                // Each tag becomes one key=value string. A null key or value is written as the
                // text null, because Kotlin concatenates a null String? that way.
                val tagBuilder = k5_2.u()
                synchronized(tagStore.tagMap) {
                    for (entry in tagStore.tagMap.entries) {
                        tagBuilder.add((entry.key as String?) + "=" + (entry.value as String?))
                    }
                }
                var tags: builders.TagList? = k5_2.p(tagBuilder)
                var libToken: String?
                try {
                    val tokenCore = sender.core as tracing.TracerCore
                    // The configured provider value is used first. If it is null, a fixed token
                    // string is used only when libraryState yields a non-null value. If no token
                    // is found, the throw below is caught, logged, and no report is sent.
                    libToken = (tokenCore.configuration.libTokenProvider as providers.ValueProvider).value as String?
                    if (libToken == null) {
                        libToken = if ((tokenCore.libraryState as app.coroutines7.LazyValue).getValue() != null) {
                            "YOUR_TRACER_LIB_TOKEN"
                        } else {
                            null
                        }
                    }
                    if (libToken == null) {
                        throw IllegalStateException("No lib token")
                    }
                } catch (e: Exception) {
                    Log.e("Tracer", "No lib token")
                    return
                }
                val hostContext = (sender.core as tracing.TracerCore).context
                var appToken: String?
                // The host app token comes from the Tracer singleton, or else from a string resource.
                try {
                    // Reflection reads the static INSTANCE field and calls getAppToken on it. Any
                    // failure falls back to the resource lookup, including a missing class or a
                    // null or non-String result, since the cast throws.
                    val tracerClass = Class.forName("ru.ok.tracer.Tracer")
                    val instanceField: Field = tracerClass.getField("INSTANCE")
                    val token = tracerClass.getMethod("getAppToken").invoke(instanceField.get(null))
                    appToken = token as String
                } catch (e: Exception) {
                    val hostPackageName = hostContext.packageName
                    collections.StringChecks.validate(hostPackageName)
                    appToken = resources.ResourceStrings.find(hostContext, "tracer_app_token")
                    if (appToken == null || appToken == "0000000000000000000000000000000000000000000") {
                        appToken = null
                    }
                }
                val uploadCore = sender.core as tracing.TracerCore
                val appContext = uploadCore.context
                val libraryInfo = (uploadCore.libraryInfo as app.coroutines7.LazyValue).getValue() as tracing.LibraryInfo
                val date = Date()
                // An empty tag list is sent as no tags. JSONObject.put with a null value removes
                // the key, so the bean then has no tags entry at all.
                if ((tags as builders.TagList).isEmpty()) {
                    tags = null
                }
                val packageManager: PackageManager = appContext.packageManager
                var packageName = appContext.packageName
                val sdkInt = Build.VERSION.SDK_INT
                val packageInfo: PackageInfo
                // The PackageInfoFlags overload exists from API 33; older levels use the int-flags
                // call.
                if (sdkInt >= 33) {
                    packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    packageInfo = packageManager.getPackageInfo(packageName, 0)
                }
                val appPackageName = appContext.packageName
                collections.StringChecks.validate(appPackageName)
                val mappingUuid = resources.ResourceStrings.find(appContext, "tracer_mapping_uuid")
                val buildUuid =
                    if (mappingUuid == null || mappingUuid == "00000000-0000-0000-0000-000000000000") null else mappingUuid
                val uploadBean = JSONObject()
                uploadBean.put("packageName", packageInfo.packageName)
                uploadBean.put("versionName", packageInfo.versionName)
                uploadBean.put("versionCode", packageInfo.longVersionCode)
                // A null buildUuid leaves the bean without a buildUuid key, because put with null
                // removes the mapping.
                uploadBean.put("buildUuid", buildUuid)
                uploadBean.put("sessionUuid", tracersession.TracerSession.uuid)
                val model = Build.MODEL
                uploadBean.put("device", model)
                // The id is read again inside the lock, so two threads that both find no cached id
                // compute it only once. After a non-null id is cached, later reports reuse it
                // without locking.
                var deviceId = device.DeviceIds.cachedId
                if (deviceId == null) {
                    synchronized(device.DeviceIds.lock) {
                        deviceId = device.DeviceIds.cachedId
                        if (deviceId == null) {
                            val applicationContext = appContext.applicationContext
                            deviceId = device.DeviceIds.compute(applicationContext)
                            device.DeviceIds.cachedId = deviceId
                        }
                    }
                }
                uploadBean.put("deviceId", deviceId)
                val manufacturer = Build.MANUFACTURER
                uploadBean.put("vendor", manufacturer)
                uploadBean.put("osVersion", sdkInt.toString())
                val processInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(processInfo)
                val importance = processInfo.importance
                // 100 and 200 are the foreground and visible importance levels.
                uploadBean.put("inBackground", !(importance == 100 || importance == 200))
                val androidId = Settings.Secure.getString(appContext.contentResolver, "android_id")
                val product = Build.PRODUCT
                // emulator is 1 when the product is sdk or google_sdk or android_id is null, and 0
                // otherwise.
                val emulator: Int = if (!"sdk".equals(product) && !"google_sdk".equals(product) && androidId != null) 0 else 1
                val buildTags = Build.TAGS
                val rooted: Boolean
                // rooted is true when a non-emulator build has test-keys in its tags, or when
                // Superuser.apk exists. Otherwise it is true only for a non-emulator that has
                // /system/xbin/su. Example: an emulator with su present and no Superuser.apk gives
                // false.
                if ((emulator != 0 || buildTags == null || !text.TextSearch.contains(buildTags, "test-keys", false)) &&
                    !File("/system/app/Superuser.apk").exists()
                ) {
                    val suFile = File("/system/xbin/su")
                    rooted = !(emulator != 0 || !suFile.exists())
                } else {
                    rooted = true
                }
                uploadBean.put("isRooted", rooted)
                val properties = JSONObject()
                val locale = Locale.US
                // XXX writes the zone offset in the +03:00 form (or Z for UTC). Locale.US keeps
                // the digits ASCII whatever the device locale is.
                val formattedDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", locale).format(date)
                properties.put("date", formattedDate)
                properties.put("board", Build.BOARD)
                properties.put("brand", Build.BRAND)
                // The supported ABIs are joined with a comma and a space into one string.
                properties.put("cpuABI", TextUtils.join(", ", Build.SUPPORTED_ABIS))
                properties.put("device", Build.DEVICE)
                properties.put("manufacturer", manufacturer)
                properties.put("model", model)
                properties.put("cpuCount", Runtime.getRuntime().availableProcessors().toString())
                properties.put("osVersionSdkInt", sdkInt.toString())
                properties.put("osVersionRelease", Build.VERSION.RELEASE)
                if (issueKey != null) {
                    properties.put("issueKey", issueKey)
                }
                uploadBean.put("properties", properties)
                val tagArray: JSONArray?
                if (tags != null) {
                    tagArray = JSONArray()
                    val tagIterator = tags.listIterator(0)
                    while (tagIterator.hasNext()) {
                        tagArray.put(tagIterator.next() as String)
                    }
                } else {
                    tagArray = null
                }
                uploadBean.put("tags", tagArray)
                val libraryJson = JSONObject()
                libraryJson.put("packageName", libraryInfo.packageName)
                libraryJson.put("versionName", libraryInfo.versionName)
                libraryJson.put("buildUuid", libraryInfo.buildUuid)
                uploadBean.put("libraryInfo", libraryJson)
                val uploadJson = uploadBean.toString()
                val stackTraceBuilder = StringBuilder()
                val stackTrace = error.stackTrace
                // The stack trace is written as text into the builder and then compressed. The
                // resulting bytes become the stackTrace part, named stack.gzip.
                stacktrace.StackTraceWriter.write(error, stackTraceBuilder, 0, "", stackTrace, 0, IdentityHashMap<Any?, Any?>())
                val stackTraceText = stackTraceBuilder.toString()
                val stackTraceBytes = work.WorkHelpers.compress(stackTraceText)
                val logsText: String?
                if (logLines.isEmpty()) {
                    logsText = null
                } else {
                    val logsBuilder = StringBuilder()
                    val logIterator = logLines.iterator()
                    while (logIterator.hasNext()) {
                        logsBuilder.append(logIterator.next())
                        if (logIterator.hasNext()) {
                            logsBuilder.append('\n')
                        }
                    }
                    logsText = logsBuilder.toString()
                }
                val logsBytes: ByteArray? = if (logsText != null) work.WorkHelpers.compress(logsText) else null
                val apiUrl = ((sender.core as tracing.TracerCore).configuration.apiUrlProvider as providers.ValueProvider).value as String
                // appendEncodedPath adds api/crash/upload to the configured base URL without
                // re-encoding it. Query parameter values are encoded by Uri.Builder.
                val uriBuilder: Uri.Builder = Uri.parse(apiUrl).buildUpon().appendEncodedPath("api/crash/upload")
                    .appendQueryParameter("crashToken", libToken)
                if (appToken != null) {
                    uriBuilder.appendQueryParameter("crashHostAppToken", appToken)
                }
                val uploadUrl = uriBuilder.toString()
                val parts = ArrayList<Any?>()
                // Parts are added in the order type, stackTrace, uploadBean, and then logs only
                // when there are log bytes.
                val typeBody = http.Bodies.of("text/plain", "NON_FATAL")
                parts.add(http.FormPart("type", null, null, typeBody))
                val stackBody = http.HttpBody("application/octet-stream", stackTraceBytes)
                parts.add(http.FormPart("stackTrace", "stack.gzip", "application/octet-stream", stackBody))
                val beanBody = http.Bodies.of("application/json; charset=utf-8", uploadJson)
                val beanContentType = beanBody.contentType
                parts.add(http.FormPart("uploadBean", null, beanContentType, beanBody))
                if (logsBytes != null) {
                    val logsBody = http.HttpBody("application/octet-stream", logsBytes)
                    parts.add(http.FormPart("logs", "logs.gzip", "application/octet-stream", logsBody))
                }
                val defaultRandom = random.Randoms.defaultInstance
                // The boundary is twelve dashes followed by a random 64-bit value as 16
                // zero-padded hex digits, 28 characters in all. A negative value prints as its
                // two's-complement hex.
                val boundary = String.format(
                    "------------%016x",
                    *Arrays.copyOf(arrayOf<Any?>(random.Randoms.platform.javaRandom().nextLong()), 1)
                )
                val partList = collections.CollectionOps.toList(parts)
                val body = MultipartBody(boundary, partList)
                val request = requests.HttpRequest(uploadUrl, body)
                val response: http.HttpResponse
                // Only an IOException from execute is caught here; any other exception leaves
                // run().
                try {
                    response = (((sender.transport as upload.UploadComponent).handler as lazyvalues.SynchronizedLazyValue)
                        .getValue() as http.HttpClient).execute(request)
                } catch (e: IOException) {
                    Log.e("ru.ok.tracer", "Tracer crash report failed", e)
                    return
                }
                // The response is closed on failure before the error is rethrown.
                try {
                    val code = response.code
                    val message = response.message
                    val responseBody = response.body
                    val contentType = responseBody.contentType
                    val responseText = text.TextDecoding.decode(responseBody.bytes)
                    (sender.handler as debuglog.ResponseLogger).log(contentType, responseText)
                    // Any status other than 200, including other 2xx codes, becomes an
                    // IOException. This happens after the body has been read and handed to the
                    // response logger.
                    if (code != 200) {
                        val errorText = "HTTP $code $message"
                        throw IOException(errorText)
                    }
                    return
                } catch (failure: Throwable) {
                    // The failure is rethrown after e4_2.l receives the response and the failure.
                    // Only IOExceptions, such as the non-200 one above, are logged here; any other
                    // throwable propagates out of run().
                    try {
                        throw failure
                    } catch (rethrown: Throwable) {
                        try {
                            e4_2.l(response, failure)
                            throw rethrown
                        } catch (ioError: IOException) {
                            Log.e("ru.ok.tracer", "Tracer crash report failed", ioError)
                            return
                        }
                    }
                }
            }
            // Kinds 17 to 19 follow one pattern: a fresh MetricEvent builder is prepared, one
            // record type is set on its instance, and the builder is sent together with the
            // process state.
            17 -> {
                val client = target as telemetry.TelemetryClient
                val record = argument as metrics.RequestRecord
                val state = extra as metrics.ProcessState
                val builder = metrics.MetricEvent.newBuilder()
                builder.prepare()
                metrics.MetricEvent.setRequest(builder.instance as metrics.MetricEvent, record)
                client.send(builder, state)
                return
            }
            18 -> {
                val client = target as telemetry.TelemetryClient
                val record = argument as metrics.TraceRecord
                val state = extra as metrics.ProcessState
                val builder = metrics.MetricEvent.newBuilder()
                builder.prepare()
                metrics.MetricEvent.setTrace(builder.instance as metrics.MetricEvent, record)
                client.send(builder, state)
                return
            }
            19 -> {
                val client = target as telemetry.TelemetryClient
                val record = argument as metrics.GaugeRecord
                val state = extra as metrics.ProcessState
                val builder = metrics.MetricEvent.newBuilder()
                builder.prepare()
                metrics.MetricEvent.setGauge(builder.instance as metrics.MetricEvent, record)
                client.send(builder, state)
                return
            }
            20 -> {
                // Forwards target, key and the h4_2 object to a static method on CampaignService.
                CampaignService.a(target as CampaignService, argument as String, extra as h4_2)
                return
            }
            21 -> {
                syncEntries()
                return
            }
            22 -> {
                val controller = target as sessions.SessionController
                val key = argument as keys.SessionKey
                val failure = extra as Exception
                val listener = controller.listener
                // The failure is reported only when a listener is set; otherwise it is dropped.
                if (listener != null) {
                    listener.onFailure(key, failure)
                }
                return
            }
            23 -> {
                val loader = target as EmojiFontLoader
                val callback = argument as b4_2
                val executor = extra as ThreadPoolExecutor
                // On success, the executor is stored on the font loader under its lock and also
                // passed into the LoadCallback. Any Throwable, including the RuntimeException
                // thrown when no font configuration is found, goes to callback.D, and then the
                // executor is shut down.
                try {
                    val fontConfig = com.bumptech.glide.d_2.O(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = fontConfig.loader as emoji.FontLoader
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    fontConfig.loader.load(emoji.LoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.D(e)
                    executor.shutdown()
                }
                return
            }
            24 -> {
                reportChoice()
                return
            }
            25 -> {
                val task = target as loading.LoadTask
                val request = argument as media.MediaRequest
                val result = extra as results.LoadResult
                val renderTarget = task.target as rendering.RenderTarget
                val tag = diagnostics.LogTags.TAG
                renderTarget.deliver(request, result)
                return
            }
            26 -> {
                // Forwards the D target, the request object and its RequestConfig to a static
                // method.
                io.appmetrica.analytics.idsync.impl.n_2.a(
                    target as D,
                    argument as io.appmetrica.analytics.idsync.impl.n_2,
                    extra as RequestConfig
                )
                return
            }
            27 -> {
                // Kind 27 is the completion task that startWork registers on a job's future.
                finishJob()
                return
            }
            28 -> {
                startWork()
                return
            }
            else -> {
                // Every kind not matched above ends here and requests a sync for the key, with the
                // handler wrapped in a SyncCallback bound to the sync task.
                val syncTask = target as sync.SyncTask
                val key = argument as String
                val handler = extra as completion.CompletionHandler
                syncTask.client.request(key, callbacks.SyncCallback(syncTask, handler))
                return
            }
        }
    }
}
