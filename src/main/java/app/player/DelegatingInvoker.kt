/*
 * A single no-argument callable stands in for eight different actions. kind picks the action, and
 * the five captured slots hold its inputs, each cast to the type that branch expects. Most
 * branches forward all five slots to a function and return its result. Kind 0 passes a
 * track-selection change to a dispatcher's listeners. Kind 6 registers a new surface renderer for
 * a player inside a GlRenderer. A slot of the wrong type for the chosen kind throws a
 * ClassCastException when invoke runs, not at construction.
 */
package app.player

import android.app.Activity
import android.os.Handler
import android.view.View
import app.analytics2.HomeEvent
import app.analytics2.UpdateAnalyticsEvent
import kotlin.Function0 as ClickCallback
import kotlin.Function1 as UnaryFunction
import app.config2.AppConfig
import app.context.Context2
import app.core.MutableValue
import app.cooking.onRequestNotificationPermission
import app.cover.VideoCoverParams
import ui.externallink.ExternalLinkHandler
import app.onboarding.ActionLambda
import app.onboarding.onPageSelected
import app.permission.PermissionRequest
import app.playlist.PlaylistPosition
import app.render3.GlRenderer
import app.render3.GlDisplay
import app.render3.SurfaceRenderer
import app.render3.TextureTransform
import app.scope.TaskScope
import app.settings2.AppPreferences
import app.shader.ShaderProgram
import app.tasks.RunnableAction
import app.video.VideoIdentifier
import app.video.VideoSourceParams
import app.video.createVideoModel
import app.videocover.newVideoCoverState
import app.screens.Screen
import app.keyevent.KeyEventHandler
import app.folder.nav.LambdaDispatcher
import app.camera.PlayerController
import advertisement.model.AdvertisementContent
import ad.banner.BannerBinder
import ad.banner.BannerCallbacks
import feature.main.runUpdateAction
import inappupdate.state.InAppUpdateStore
import onboarding.OnBoardingAction
import preferences.storage.StorageCallback
import playback.tracks.TrackGroupSelection
import ui.pager.PageState

class DelegatingInvoker(
    val captured0: Any?,
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int
) : ClickCallback<Any> {

    override fun invoke(): Any {
        // Any kind other than 0 to 6, negative values included, takes the notification-permission
        // branch at the end.
        when (kind) {
            0 -> {
                val inner: PlayerEventDispatcher = (captured0 as PlayerEventDispatcher)
                val player: BaseEvent = (captured1 as BaseEvent)
                val change: TimelineChangeReason = (captured2 as TimelineChangeReason)
                val oldP: PlaylistPosition = (captured3 as PlaylistPosition)
                val newPos: PlaylistPosition = (captured4 as PlaylistPosition)

                // Each listener is called in turn with the same player, reason and old and new
                // positions. Nothing is collected, so Unit is returned.
                for (listener in inner.listeners) {
                    listener.onTrackSelection(player, change, oldP, newPos)
                }
                return Unit
            }
             1 -> { return runUpdateAction((captured0 as ExternalLinkHandler), (captured1 as UpdateAnalyticsEvent), (captured2 as InAppUpdateStore), (captured3 as AppConfig), (captured4 as HomeEvent)) }
             2 -> { return newVideoCoverState((captured0 as String), (captured1 as VideoCoverParams), (captured2 as ClickCallback<Unit>), (captured3 as TaskScope), (captured4 as KeyEventHandler)) }
            3 -> {return BannerBinder.bind(
                (captured0 as View),(captured1 as Activity), (captured2 as AdvertisementContent), (captured3 as BannerCallbacks), (captured4 as ClickCallback<Unit>)
            )}
             4 -> { return createVideoModel((captured0 as VideoSourceParams), (captured1 as String), (captured2 as Screen), (captured3 as String), (captured4 as VideoIdentifier)) }
            5 -> { return onPageSelected((captured0 as UnaryFunction<Any?, Any?>), (captured1 as OnBoardingAction.ScreenAction), (captured2 as List<*>), (captured3 as TaskScope), (captured4 as PageState)) }

            6 -> {
                val rp: GlRenderer =  (captured0 as GlRenderer)
                val done: kotlin.jvm.internal.e0_2 = (captured1 as kotlin.jvm.internal.e0_2)
                val innerHoist: Handler = (captured2 as Handler)
                val constraintsSynchronized: TrackGroupSelection = (captured3 as TrackGroupSelection)
                val playerRequestAfter: PlayerController = (captured4 as PlayerController)

                // The new SurfaceRenderer uses the GlRenderer's own display, context and looper.
                // Its three callback objects are built from done, the Handler and the track
                // selection.
                val display: GlDisplay = rp.glDisplay
                val context = rp.glContext
                val startup = rp.looper

                val uL: StorageCallback = StorageCallback(done, 3)
                val mLoop: ActionLambda = ActionLambda(5,innerHoist,constraintsSynchronized )

                val cbAsync: LambdaDispatcher = LambdaDispatcher(7, innerHoist, constraintsSynchronized)

                val transformReceiver: SurfaceRenderer =SurfaceRenderer(display,context, startup, uL, mLoop, cbAsync)

                // The renderer is stored with the player as its key. Its transform also joins the
                // GlRenderer's transform list and then gets a fresh ShaderProgram.
                rp.renderers[playerRequestAfter] = transformReceiver
                rp.transforms.add(transformReceiver.transform)
                val transform: TextureTransform = transformReceiver.transform
                transform.program = ShaderProgram()

                // Completion is posted to the Handler rather than run here, so it happens after
                // this method returns, on that Handler's thread.
                innerHoist.post(RunnableAction(8   ,constraintsSynchronized,  done ))
                return Unit
            }

            else -> { return onRequestNotificationPermission((captured0 as Context2), (captured1 as ClickCallback<Unit>), (captured2 as AppPreferences), (captured3 as PermissionRequest), (captured4 as MutableValue<*>))  }
        }
    }
}
