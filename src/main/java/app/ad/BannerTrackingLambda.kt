/*
 * A two-argument suspend lambda whose body is chosen by `mode`. Modes 0 and 1 both ask the
 * controller's pixel repository for the pixels of the model's adId. Mode 2 turns the visibility
 * observer's visible fraction into a shared flow and collects it into a StateCollector tied to the
 * model. Any other mode collects AutoRefreshManager's expiry flow for the adId into a
 * StateCollector tied to the controller. `invoke` builds a fresh instance through `create` with
 * the same mode and runs it, and `label` tracks whether that run has started or is resuming after
 * its single suspension.
 */
package app.ad

import com.google.android.gms.internal.measurement.b4_2
import app.coroutine.SuspendLambdaWithArity
import hq.SharedFlowFactory
import kotlin.Function2 as BinaryFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.refresh.AutoRefreshManager
import ru.x5.media.presentation.ui.banner.BannerController
import ru.x5.media.presentation.ui.banner.`BannerController$startImpressionTracking$4$invokeSuspend$$inlined$map$1`

public class BannerTrackingLambda(
    val controller: BannerController,
    val model: AdModel,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambdaWithArity(2, completion),
    BinaryFunction<Any?, Any?, Any?> {
    /**
     * Only the values 0 (body not yet entered) and 1 (suspended at the one call site) are valid;
     * any other value on resume throws IllegalStateException.
     */
    var label: Int = 0

    /**
     * Takes the model first and fixes mode to 3, so it always builds the auto-refresh variant;
     * `create` uses it for every mode above 2.
     */
    public constructor(
        model: AdModel,
        controller: BannerController,
        completion: Continuation<Any?>?
    ) : this(controller, model, completion, 3)

    /**
     * The incoming value is ignored; only controller, model and mode carry over to a new instance
     * bound to `completion`, and a mode of, say, 7 comes back as mode 3.
     */
    public override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        when (mode) {
            0 -> BannerTrackingLambda(controller, model, completion, 0)
            1 -> BannerTrackingLambda(controller, model, completion, 1)
            2 -> BannerTrackingLambda(controller, model, completion, 2)
            else -> BannerTrackingLambda(model, controller, completion)
        }

    /**
     * Passes Unit as the first result, so the new instance enters `invokeSuspend` with label 0.
     */
    public override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<Any?>) as BannerTrackingLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        return when (mode) {
            // Label is set to 1 before calling getPixels, so a resume after suspension takes the
            // other branch and hands the delivered pixels back unchanged; if getPixels does not
            // suspend, its value is returned directly.
            0 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                    result
                } else {
                    b4_2.N(result)
                    val pixelRepository = controller.locator.pixelRepository
                    val adId = model.adId
                    label = 1
                    pixelRepository.getPixels(adId, this)
                }
            }

            // Same steps as mode 0.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                    result
                } else {
                    b4_2.N(result)
                    val pixelRepository = controller.locator.pixelRepository
                    val adId = model.adId
                    label = 1
                    pixelRepository.getPixels(adId, this)
                }
            }

            2 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                } else {
                    b4_2.N(result)
                    // A missing visibility observer fails with IllegalArgumentException before any
                    // flow is built.
                    val observer = controller.visibilityObserver
                        ?: throw IllegalArgumentException("Required value was null.")

                    val visibleFraction = observer.visibleFraction
                    val flow = SharedFlowFactory.from(
                        `BannerController$startImpressionTracking$4$invokeSuspend$$inlined$map$1`(visibleFraction)
                    )
                    val collector = StateCollector(0, model)
                    label = 1
                    // When collect finishes without suspending, control falls through and the
                    // lambda completes with Unit, as it does after a resume.
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    b4_2.N(result)
                } else {
                    b4_2.N(result)
                    // The expiry flow is keyed only by adId, so instances for the same ad observe
                    // the same expiry events.
                    val flow = AutoRefreshManager.observeExpired(model.adId)
                    val collector = StateCollector(1, controller)
                    label = 1
                    if (flow.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                Unit
            }
        }
    }
}
