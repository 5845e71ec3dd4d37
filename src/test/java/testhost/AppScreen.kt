package testhost

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.content.AppNavHost
import app.content.DefaultItems
import app.navigation2.FdNavigator
import app.navigation2.NavDispatcher
import app.settings2.BottomBarVisibility
import app.snackbar.GlobalSnackbarHost
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import navigation.LocalBottomBarVisibility
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ui2.AppTheme

/**
 * The app's navigation host as MainActivity shows it (theme, global snackbar, bottom sheets, the
 * NavDispatcher actions handed to FdNavigator), started at [startDestination], on Koin with every
 * module of DefaultItems and the given fakes; the screen is read and driven through its semantics
 * tree. [close] (the tests' tearDown) destroys the activity, so that its composition stops taking
 * NavDispatcher's actions, and stops Koin.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class AppScreen(fakes: Module, startDestination: String) {
    lateinit var navController: NavHostController
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)
    private val activity: ComponentActivity

    init {
        open = this
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(DefaultItems.defaultItems() + fakes)
        }
        // Actions that earlier tests left queued in NavDispatcher are not this screen's.
        runBlocking { withTimeoutOrNull(100) { NavDispatcher.actionStream.collect {} } }
        releaseUiDispatcher()
        activity = controller.setup().get()
        activity.setContent {
            KoinContext {
                val bottomSheetNavigator = rememberBottomSheetNavigator()
                val controller = rememberNavController(bottomSheetNavigator)
                navController = controller
                LaunchedEffect(controller) {
                    val fdNavigator = FdNavigator()
                    // An action that a store of an earlier test sends late may name a route or entry
                    // this host lacks; it is dropped rather than ending this screen's composition.
                    NavDispatcher.actionStream.collect { runCatching { fdNavigator.handleNavAction(controller, it) } }
                }
                LaunchedEffect(controller) {
                    controller.currentBackStackEntryFlow.collect { NavDispatcher.emitBackStackEntry(it) }
                }
                val bottomBarVisibility = remember { BottomBarVisibility(mutableStateOf(true)) }
                AppTheme {
                    GlobalSnackbarHost {
                        CompositionLocalProvider(LocalBottomBarVisibility provides bottomBarVisibility) {
                            ModalBottomSheetLayout(bottomSheetNavigator) {
                                AppNavHost(navController = controller, startDestination = startDestination)
                            }
                        }
                    }
                }
            }
        }
        idle()
    }

    companion object {
        private var open: AppScreen? = null

        /**
         * Compose's main-thread dispatcher posts one message for its queued work and waits for it;
         * a test that ended with that message pending lost it when Robolectric cleared the main
         * looper, and the dispatcher then posts no more (this screen would never recompose). Its
         * flags are cleared and its queued work run, so that it posts again.
         */
        private fun releaseUiDispatcher() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            val type = AndroidUiDispatcher::class.java
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                type.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            type.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
            type.getDeclaredMethod("performFrameDispatch", Long::class.javaPrimitiveType).apply { isAccessible = true }
                .invoke(dispatcher, System.nanoTime())
        }

        fun close() {
            open?.controller?.pause()?.stop()?.destroy()
            open = null
            ShadowLooper.idleMainLooper()
            stopKoin()
            // Actions this screen's code sent and nobody took are not the next test's.
            runBlocking { withTimeoutOrNull(100) { NavDispatcher.actionStream.collect {} } }
        }
    }

    /** Lets the main looper run (the screen's coroutines and the faked calls) until [done] holds. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(done: () -> Boolean = { false }) {
        // The clock moves on by frames, so that animations (screen transitions, sheets) end too;
        // each frame also measures and lays out the Compose root, as a drawing device would (here
        // nothing draws, and content composed at measure time, such as a Scaffold's, waits for it).
        repeat(100) {
            Snapshot.sendApplyNotifications()
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            findRoot(activity.window.decorView)?.measureAndLayoutForTest()
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(5)
        }
    }

    val route: String? get() = navController.currentBackStackEntry?.destination?.route

    /** The node tagged [tag] or showing [text], or null. */
    fun find(tag: String? = null, text: String? = null): SemanticsNode? = root()?.let { find(it, tag, text) }

    /** The first node that [match] accepts, or null. */
    fun find(match: (SemanticsNode) -> Boolean): SemanticsNode? = root()?.let { find(it, match) }

    fun click(tag: String? = null, text: String? = null) {
        val node = checkNotNull(find(tag, text)) { "no node ${tag ?: text} in\n${tree()}" }
        var clickable: SemanticsNode? = node
        while (clickable != null && clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent
        checkNotNull(clickable) { "${tag ?: text} is not clickable" }.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    /** A touch near the start of the node showing [text] (a link at the start of a text). */
    fun tapAtStart(text: String) {
        val node = checkNotNull(find(text = text)) { "no node $text in\n${tree()}" }
        val view = findRoot(activity.window.decorView) as View
        val x = node.boundsInRoot.left + 4f
        val y = node.boundsInRoot.center.y
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    fun type(text: String) {
        val field = checkNotNull(find(root()!!) { it.config.getOrNull(SemanticsActions.SetText) != null }) { "no text field" }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        idle()
    }

    fun tree(): String = StringBuilder().also { out -> root()?.let { dump(it, "", out) } }.toString()

    private fun root(): SemanticsNode? = findRoot(activity.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode

    private fun findRoot(view: View): RootForTest? {
        if (view is RootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun find(node: SemanticsNode, tag: String?, text: String?): SemanticsNode? = find(node) {
        (tag != null && it.config.getOrNull(SemanticsProperties.TestTag) == tag) ||
            (text != null && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true)
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        if (match(node)) return node
        return node.children.firstNotNullOfOrNull { find(it, match) }
    }

    private fun dump(node: SemanticsNode, indent: String, out: StringBuilder) {
        out.append(indent)
        node.config.forEach { (key, value) -> out.append(key.name).append('=').append(value).append(' ') }
        out.append('\n')
        node.children.forEach { dump(it, "$indent  ", out) }
    }
}
