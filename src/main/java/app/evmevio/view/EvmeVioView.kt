/*
 * Hosts an embedded video player inside a FrameLayout and switches which child views are visible
 * through a small state machine driven by applyState. A video arrives either by id through
 * EvmeVioLoader or directly as VideoInfo, and loadVideo then shows either the restriction view or
 * the cover image with a play button. startPlayback creates a PlayerController, wires it into the
 * controls, player, subtitle, scene and PiP objects, and moves to PLAYING. stopPlayback removes
 * that wiring and releases the player. Detaching the view cancels any pending load and cover image
 * request.
 */
package app.evmevio.view

import analytics.bridge.AlphaEnvironment
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.analytics.PlayerAnalytics
import app.annotation.PlayerApi
import app.base.BaseActivity
import app.binding.EvmeVioViews
import kotlin.Function0 as ClickCallback
import app.callbacks2.ViewClickListener
import app.camera.PlayerController
import app.cards.ImageSizeList
import app.core2.TaggedValue
import app.dispatch.AdapterDispatcher
import events.ChangeNotifier
import app.image.CoverImageRequest
import pip.PipController
import app.player.PlayerEventDispatcher
import app.player.VideoPlayer
import app.profile.PlayerProfile
import app.render.TaskDispatcher
import app.render3.ScaledTransform
import app.settings.PlayerSettings
import app.state.PipModeCallback
import app.support.TaggedInstallationHandler
import app.timeline.TimelineImages
import app.transform.ImageTransformation
import app.ui3.KeepAwakeManager
import app.ui3.ViewHolder
import app.util3.AppUtils2
import app.evmevio.PlayerControl
import app.evmevio.VideoInfo
import app.evmevio.EvmeVioLoader
import com.my.tracker.obfuscated.h4_2
import one.video.controls.view.ErrorView
import one.video.controls.view.ProgressView
import one.video.controls20.SimpleControlsView
import one.video.view.OneVideoPlayerView
import one.video.view.subtitiles.exo.OneVideoSubtitleViewExo
import one.video.vk.ui.views.VideoRestrictionView
import ru.x5.foodru.R
import video.scene.ScaleMode
import video.scene.VideoSceneController
import viewstate.ErrorViewState

internal class EvmeVioView @JvmOverloads constructor(
	context: Context
	) : FrameLayout(context, null, 0, 0) {

	/**
	 * Decides whether the controls view is handed the PiP controller; it changes only through
	 * setPipModeEnabled.
	 */
	private var pipModeEnabled = false

	/**
	 * Compared in setCurrentVideoId, so the logo handler is replaced only when the id actually
	 * changes.
	 */
	private var currentVideoId: String? = null

	/**
	 * The last info passed to loadVideo; startPlayback and the RESTRICTED and INFO_LOADED states
	 * read it and do nothing when it is null.
	 */
	private var videoInfo: VideoInfo? = null

	var controlsVisibilityListener: ControlsVisibilityListener? = null

	/**
	 * Set only by startPlayback and cleared by stopPlayback; the public player property exposes
	 * it.
	 */
	private var currentPlayer: PlayerController? = null

	@PlayerApi
	val player: VideoPlayer?
		get() = currentPlayer

	private val dispatcher = AdapterDispatcher(17, this, context)

	private val scene = ScaledTransform().apply {
		scaleX = 1f
		scaleY = 1f
	}

	/**
	 * Stays null unless every check in init passes: the system feature is present, the app op is
	 * allowed and a BaseActivity is found in the context chain.
	 */
	var pipController: PipController? = null
		private set

	private val views: EvmeVioViews

	var transformController: VideoSceneController

	private val playerControl: AlphaEnvironment

	private val playerListeners: PlayerEventDispatcher

	private val videoLoader: EvmeVioLoader

	/**
	 * Its value holds the in-flight CoverImageRequest, or null; each place in this class that
	 * replaces or clears it cancels the old task first.
	 */
	private val coverLoader: TaggedValue

	/**
	 * Starts as null, so the first applyState call in init is not skipped by its equality check.
	 */
	private var state: ButtonState? = null

	private val activity: BaseActivity?
		get() {
			// Walks the ContextWrapper chain through baseContext and returns the first
			// BaseActivity; reaching a context that is not a wrapper ends the walk with null.
			var context = getContext()
			while (context is ContextWrapper) {
				if (context is BaseActivity) {
					return context
				}
				context = context.baseContext
			}
			return null
		}

	init {
		LayoutInflater.from(context).inflate(R.layout.one_video_vk_video_view, this)
		// Each required child is looked up recursively, and a missing one fails construction with
		// a NullPointerException naming the resource.
		val controlsView = AppUtils2.findViewByIdRecursive(this, R.id.controls_view) as SimpleControlsView?
			?: throw missingView(R.id.controls_view)
		val item = AppUtils2.findViewByIdRecursive(this, R.id.cover_image_view) as AppCompatImageView?
			?: throw missingView(R.id.cover_image_view)
		val playerView = AppUtils2.findViewByIdRecursive(this, R.id.player_view) as OneVideoPlayerView?
			?: throw missingView(R.id.player_view)
		val subtitlesView = AppUtils2.findViewByIdRecursive(this, R.id.subtitles_view) as OneVideoSubtitleViewExo?
			?: throw missingView(R.id.subtitles_view)
		val restrictionView = AppUtils2.findViewByIdRecursive(this, R.id.video_restriction_view) as VideoRestrictionView?
			?: throw missingView(R.id.video_restriction_view)
		val errorView = AppUtils2.findViewByIdRecursive(this, R.id.vk_error_view) as ErrorView?
			?: throw missingView(R.id.vk_error_view)
		val playButton = AppUtils2.findViewByIdRecursive(this, R.id.vk_play_button) as AppCompatImageView?
			?: throw missingView(R.id.vk_play_button)
		val progressView = AppUtils2.findViewByIdRecursive(this, R.id.vk_progress_view) as ProgressView?
			?: throw missingView(R.id.vk_progress_view)
		val views = EvmeVioViews(this, controlsView, item, playerView, subtitlesView, restrictionView, errorView, playButton, progressView)
		controlsView.setErrorHandler(EvmeVioViewListener(this))
		controlsView.setUiEventsListener(EvmeVioViewListener(this))
		controlsView.setDismissSettingDialogOnChildDialogDismissed(true)
		controlsView.setImageLoader(TaggedInstallationHandler(ImageLoaderSupplier(context, 0)))
		// PiP is offered only when the device supports it and, on Samsung, no spoken feedback service is enabled
		val pipAvailable: Boolean
		if (context.packageManager.hasSystemFeature("android.software.picture_in_picture")) {
			val samsungSpokenFeedback: Boolean
			if (!"samsung".equals(Build.MANUFACTURER, ignoreCase = true)) {
				samsungSpokenFeedback = false
			} else {
				val accessibilityManager =
					context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
				val enabledServices =
					accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
				samsungSpokenFeedback = enabledServices.isNotEmpty()
			}
			pipAvailable = !samsungSpokenFeedback
		} else {
			pipAvailable = false
		}
		if (pipAvailable) {
			// Even when the feature is present, the picture-in-picture app op must be MODE_ALLOWED
			// for this app's uid and package.
			val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
			if (appOps.checkOpNoThrow(
					"android:picture_in_picture",
					context.applicationInfo.uid,
					context.packageName
				) == AppOpsManager.MODE_ALLOWED
			) {
				val activity = activity
				if (activity != null) {
					val pipController = PipController(activity, TaskDispatcher(19, views))
					pipController.modeChangeListener = PipModeCallback(6, views, this)
					this.pipController = pipController
					if (pipModeEnabled) {
						controlsView.setPipController(this.pipController)
					}
				}
			}
		}
		playButton.setOnClickListener(ViewClickListener(4, this))
		errorView.setRetryRunnable(h4_2(6, this))
		this.views = views
		val sceneCtrl = VideoSceneController(ViewHolder(playerView))
		// Rebinding only when the host differs keeps the layout listener from being added twice;
		// the old host, if there is one, loses the listener first.
		if (sceneCtrl.sceneHost != playerView) {
			sceneCtrl.setViewportSize(Size(playerView.getWidth(), playerView.getHeight()))
			val old = sceneCtrl.sceneHost
			val layoutListener = sceneCtrl.layoutChangeListener
			if (old != null) {
				old.removeOnLayoutChangeListener(layoutListener)
			}
			playerView.addOnLayoutChangeListener(layoutListener)
			sceneCtrl.sceneHost = playerView
		}
		transformController = sceneCtrl
		playerControl = AlphaEnvironment(7)
		val playerLayoutListener = PlayerLayoutListener(this)
		val listeners = PlayerEventDispatcher()
		listeners.listeners.add(playerLayoutListener)
		playerListeners = listeners
		videoLoader = EvmeVioLoader(context, EvmeVioViewListener(this))
		coverLoader = TaggedValue(24, false)
		applyState(ButtonState.IDLE)
		state = ButtonState.IDLE
	}

	private fun missingView(id: Int): NullPointerException {
		val resourceName = resources.getResourceName(id)
		return NullPointerException("Missing required view with ID: " + resourceName)
	}

	private fun setCurrentVideoId(id: String?) {
		if (currentVideoId != id) {
			views.controlsView.setVkLogoHandler(if (id != null) dispatcher else null)
			currentVideoId = id
		}
	}

	/**
	 * Any orientation other than portrait hands the scene controller to the controls view;
	 * portrait takes it away and resets the scale mode to FIT.
	 */
	fun applyOrientation(configuration: Configuration) {
		if (configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
			views.controlsView.k(true)
			views.controlsView.setTransformController(transformController)
			return
		}
		views.controlsView.k(false)
		transformController.animateScaleMode(ScaleMode.FIT, false)
		views.controlsView.setTransformController(null)
	}

	/**
	 * Every state except IDLE first calls applyState(IDLE), which hides all seven children and
	 * cancels the cover request, and then reveals its own views. For example, going from PLAYING
	 * to ERROR, the inner call hides everything and sets state to IDLE, then the error view is
	 * shown and state becomes ERROR. Going from IDLE to LOADING, the inner call returns at once
	 * because state already equals IDLE, and only the progress view is turned on.
	 */
	fun applyState(newState: ButtonState) {
		if (state == newState) {
			return
		}
		when (newState) {
			ButtonState.IDLE -> {
				views.progressView.visibility = View.GONE
				views.errorView.visibility = View.GONE
				views.restrictionView.visibility = View.GONE
				views.coverImageView.visibility = View.GONE
				views.playButton.visibility = View.GONE
				views.playerView.visibility = View.GONE
				views.controlsView.visibility = View.GONE
				val coverLoaderTask = coverLoader.value as CoverImageRequest?
				if (coverLoaderTask != null) {
					coverLoaderTask.task.cancel(true)
				}
				coverLoader.value = null
			}
			ButtonState.LOADING -> {
				applyState(ButtonState.IDLE)
				views.progressView.visibility = View.VISIBLE
			}
			ButtonState.RESTRICTED -> {
				applyState(ButtonState.IDLE)
				val video = videoInfo
				if (video != null) {
					val restrictionView = views.restrictionView
					restrictionView.visibility = View.VISIBLE
					val coverImage = coverLoader.findCover(video, context)
					if (coverImage == null) {
						// With no cover image available, the restriction view takes its ratio from
						// the video itself.
						restrictionView.setCoverRatio(video)
					}
					restrictionView.f(video.restriction, ImageSizeList(listOfNotNull(coverImage)), EvmeVioViewAction(this, 2))
				}
			}
			ButtonState.ERROR -> {
				applyState(ButtonState.IDLE)
				views.errorView.visibility = View.VISIBLE
			}
			ButtonState.INFO_LOADED -> {
				applyState(ButtonState.IDLE)
				val coverImageView = views.coverImageView
				views.playButton.visibility = View.VISIBLE
				val video = videoInfo
				if (video != null) {
					val imageLoader = TaggedInstallationHandler(EvmeVioViewAction(this, 1))
					val coverImage = coverLoader.findCover(video, coverImageView.context)
					val url = coverImage?.url ?: ""
					// The previous cover request is canceled before the new one is stored, so only
					// one request is ever tracked.
					val previousTask = coverLoader.value as CoverImageRequest?
					if (previousTask != null) {
						previousTask.task.cancel(true)
					}
					val uri = Uri.parse(url)
					coverLoader.value = CoverImageRequest(
						imageLoader, uri, TaggedValue(23, coverImageView), arrayOf<ImageTransformation>()
					)
					coverImageView.visibility = View.VISIBLE
				}
			}
			ButtonState.PLAYING -> {
				applyState(ButtonState.IDLE)
				views.playerView.visibility = View.VISIBLE
				// The controls show only if a player is already attached to the player view, which
				// is why startPlayback attaches it before entering this state.
				views.controlsView.visibility =
					if (views.playerView.getPlayer() != null) View.VISIBLE else View.GONE
			}
		}
		state = newState
	}

	fun showErrorMessage(messageRes: Int) {
		// Entering ERROR hides every other child; the error view is then filled with the given
		// message and the retry label.
		applyState(ButtonState.ERROR)
		val errorView = views.errorView
		val message = context.getString(messageRes)
		val retryText = context.getString(R.string.one_video_error_retry)
		errorView.t.a(ErrorViewState(true, message, retryText))
	}

	fun startPlayback() {
		// Without loaded info this does nothing, and info that has no media shows the network
		// error instead of starting a player.
		val video = videoInfo ?: return
		val media = video.getMedia()
		if (media == null) {
			Exception()
			showErrorMessage(R.string.one_video_err_network)
			return
		}
		val controlsView = views.controlsView
		val timeline = video.timeline
		// Rows per sprite image come from integer division: 25 frames per image at 5 per row gives
		// 5 rows, and 24 at 5 gives 4. A countPerRow of 0 throws ArithmeticException.
		val timelineImages = if (timeline != null) {
			TimelineImages(
				timeline.frameWidth,
				timeline.frameHeight,
				timeline.countPerRow,
				timeline.countPerImage / timeline.countPerRow,
				timeline.frequency,
				timeline.links
			)
		} else {
			null
		}
		controlsView.setTimelineImages(timelineImages)
		val applicationContext = context.applicationContext
		val evmeVioPlayer = PlayerController(
			applicationContext.applicationContext, null, true, PlayerSettings(),
			PlayerProfile.DEFAULT, PlayerAnalytics()
		)
		// A player without a renderer cannot take the scaled scene, so this throws instead of
		// continuing.
		val renderer = evmeVioPlayer.renderer
			?: throw RuntimeException("setRendererScene failed. To use this method, create player with OneVideoPlayerBuilder().withExternalRenderer()")
		renderer.setScene(evmeVioPlayer, scene)
		controlsView.setPlayer(evmeVioPlayer)
		controlsView.setVisibility(View.VISIBLE)
		evmeVioPlayer.addListener(playerListeners)
		pipController?.setPlayer(evmeVioPlayer)
		views.playerView.setPlayer(evmeVioPlayer)
		views.subtitlesView.setPlayer(evmeVioPlayer)
		transformController.setPlayer(evmeVioPlayer)
		// Opens the media from position 0; currentPlayer and the PLAYING state are set only after
		// every view holds the player.
		evmeVioPlayer.open(media, 0L)
		currentPlayer = evmeVioPlayer
		applyState(ButtonState.PLAYING)
	}

	/**
	 * Cancels any pending load by id. If a player is running, it is detached from the listener
	 * set, the controls, PiP, the player view, the subtitles and the scene controller, then closed
	 * and released. The view always ends in IDLE.
	 */
	fun stopPlayback() {
		val loader = videoLoader
		loader.pendingRequest?.cancel(true)
		loader.pendingRequest = null
		if (state == ButtonState.PLAYING) {
			val evmeVioPlayer = currentPlayer
			if (evmeVioPlayer != null) {
				evmeVioPlayer.removeListener(playerListeners)
				views.controlsView.setPlayer(null)
				views.controlsView.setVisibility(View.GONE)
				views.coverImageView.setVisibility(View.VISIBLE)
				pipController?.setPlayer(null)
				views.playerView.setPlayer(null)
				views.subtitlesView.setPlayer(null)
				transformController.setPlayer(null)
				evmeVioPlayer.close()
				evmeVioPlayer.release()
			}
			currentPlayer = null
			applyState(ButtonState.INFO_LOADED)
		}
		applyState(ButtonState.IDLE)
	}

	fun loadVideo(info: VideoInfo, id: String?) {
		// A null id clears the logo handler; restricted info shows the restriction view and skips
		// the cover and play button.
		setCurrentVideoId(id)
		videoInfo = info
		if (views.restrictionView.i(info)) {
			applyState(ButtonState.RESTRICTED)
			return
		}
		applyState(ButtonState.INFO_LOADED)
	}

	fun updateControlsVisibility() {
		// Controls stay hidden while the host activity is in picture-in-picture or no player is
		// attached; a null activity counts as not being in picture-in-picture.
		views.controlsView.setVisibility(
			if (activity?.isInPictureInPictureMode == true || views.playerView.getPlayer() == null) View.GONE else View.VISIBLE
		)
	}

	fun getPlayerControl(): PlayerControl {
		return playerControl
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		applyOrientation(getResources().getConfiguration())
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		// The orientation is applied before the superclass handles the new configuration.
		applyOrientation(newConfig)
		super.onConfigurationChanged(newConfig)
	}

	/**
	 * Cancels the pending load and the cover request but does not touch a running player.
	 */
	override fun onDetachedFromWindow() {
		val loader = videoLoader
		val cancelable = loader.pendingRequest
		cancelable?.cancel(true)
		loader.pendingRequest = null
		val coverLoader = coverLoader
		val coverLoaderTask = coverLoader.value as CoverImageRequest?
		if (coverLoaderTask != null) {
			coverLoaderTask.task.cancel(true)
		}
		coverLoader.value = null
		super.onDetachedFromWindow()
	}

	fun setFullscreenController(fullscreenController: ChangeNotifier?) {
		views.controlsView.setFullscreenController(fullscreenController)
	}

	fun setKeepAwakeManager(manager: KeepAwakeManager) {
		views.playerView.setKeepAwakeManager(manager)
	}

	fun setPipModeEnabled(enabled: Boolean) {
		// Only a real change reaches the controls view; enabling passes pipController, which stays
		// null when PiP was unavailable in init.
		if (pipModeEnabled != enabled) {
			pipModeEnabled = enabled
			if (enabled) {
				views.controlsView.setPipController(pipController)
			} else {
				views.controlsView.setPipController(null)
			}
		}
	}

	fun setTechBugReportHandler(techBugReportHandler: ClickCallback<Unit>?) {
		views.controlsView.setTechBugReportHandler(techBugReportHandler)
	}

	fun setVideo(evmeVioId: String) {
		// Stopping first cancels any earlier load and releases a running player before the new id
		// is requested.
		stopPlayback()
		videoLoader.loadVideo(evmeVioId, null)
	}

	fun setVideo(videoObject: VideoInfo) {
		stopPlayback()
		// Passing null as the id removes the logo handler for info supplied directly.
		loadVideo(videoObject, null)
	}
}
