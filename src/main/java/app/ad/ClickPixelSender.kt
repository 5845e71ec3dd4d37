/*
 * Sends the click pixel for a banner ad at most once per ImpressionDedupState, then opens the ad's
 * redirect and sends any click verification pixels. Pixels are first fetched on the IO dispatcher
 * through a mode-0 BannerTrackingLambda. The click pixel then goes out through sendPixel with the
 * CLICK event, and a redirect is posted to the main thread. The state machine resumes at label 1
 * after the fetch, 2 after the click send and 3 after the verification send. Fields keep the
 * values needed across each suspension, and any Exception is logged against the adId instead of
 * propagating.
 */
package app.ad

import com.google.android.gms.internal.measurement.b4_2
import app.coroutine.SuspendLambdaWithArity
import eq.CoroutineBuilders
import kotlin.Function2 as BinaryFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import ru.x5.media.ad.AdModel
import ru.x5.media.data.datasource.local.AdPixels
import ru.x5.media.domain.impression.ImpressionDedupState
import ru.x5.media.domain.model.PixelRef
import ru.x5.media.domain.value.PixelEvent
import ru.x5.media.analytics.utils.Logger
import ru.x5.media.presentation.ui.banner.BannerController
import ru.x5.media.presentation.utils.runOnMainThread

public class ClickPixelSender(
    val state: ImpressionDedupState,
    val controller: BannerController,
    val model: AdModel,
    completion: Continuation<Any?>?
) : SuspendLambdaWithArity(2, completion), BinaryFunction<Any?, Any?, Any?> {
    /**
     * These fields hold locals across a suspension; label 2 restores all three, and label 3 needs
     * only `savedModel`.
     */
    var pixels: AdPixels? = null
    var savedModel: AdModel? = null
    var clickUrl: PixelRef? = null
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> =
        ClickPixelSender(state, controller, model, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<Any?>) as ClickPixelSender).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        // Read once so the branches below stay consistent even though `label` is reassigned before
        // each suspension.
        val resumedLabel = label
        if (resumedLabel == 0) {
            b4_2.N(result)
        } else if (resumedLabel != 1 && resumedLabel != 2 && resumedLabel != 3) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            var pixels: AdPixels? = null
            var clickUrl: PixelRef? = null
            var clickModel: AdModel? = null
            var verificationModel: AdModel? = null
            if (resumedLabel == 0 || resumedLabel == 1) {
                val fetched: Any?
                if (resumedLabel == 0) {
                    // The flag is set before the first suspension, so a second sender sharing the
                    // same state returns at once even while the first is still fetching; it is
                    // never cleared here.
                    if (state.clickSent) return Unit
                    state.clickSent = true
                    val ioDispatcher = controller.locator.ioDispatcher
                    // Built with a null completion because withContext supplies its own
                    // continuation when it starts the lambda.
                    val fetchPixels = BannerTrackingLambda(controller, model, null, 0)
                    label = 1
                    fetched = CoroutineBuilders.withContext(ioDispatcher, fetchPixels, this)
                    if (fetched === suspended) return suspended
                } else {
                    b4_2.N(result)
                    fetched = result
                }
                // Null pixels skip both the click send and the redirect, and the verification step
                // below then returns Unit.
                pixels = fetched as AdPixels?
                if (pixels != null) {
                    clickUrl = pixels.clickUrl
                    // With pixels but no click URL, `clickModel` stays null, so there is no
                    // redirect or click log, but verification pixels are still sent.
                    if (clickUrl != null) {
                        // Отправляем пиксель клика
                        val pixelRepository = controller.locator.pixelRepository
                        this.pixels = pixels
                        this.savedModel = model
                        this.clickUrl = clickUrl
                        label = 2
                        if (pixelRepository.sendPixel(
                                clickUrl,
                                PixelEvent.CLICK,
                                pixels.requestTimestamp,
                                pixels.receivedAtMs,
                                this
                            ) === suspended
                        ) return suspended
                        // Reached only when sendPixel finished without suspending; the suspended
                        // case reaches the same point through label 2.
                        clickModel = model
                    }
                }
            } else if (resumedLabel == 2) {
                clickUrl = this.clickUrl
                clickModel = this.savedModel
                pixels = this.pixels
                b4_2.N(result)
            } else {
                // Label 3 resumes after the verification send; only the model for the log line is
                // needed.
                verificationModel = this.savedModel
                b4_2.N(result)
            }

            // The redirect follows only a click send that returned normally; if sendPixel throws,
            // the catch block logs and no redirect happens.
            if (clickModel != null) {
                // Переходим по кнопке
                val redirectUrl = clickModel.redirectUrl
                if (redirectUrl != null) {
                    runOnMainThread(RedirectRunnable(clickModel, redirectUrl, 0))
                }

                Logger.d(
                    message = "Отправлен пиксель клика для adId=${clickModel.adId}: $clickUrl"
                )
            }

            // Skipped on label 3, because the verification pixels were already sent before that
            // suspension.
            if (resumedLabel != 3) {
                // Дополнительно: отправляем верификационные пиксели клика, если есть
                if (pixels == null) return Unit
                val verificationPixels = pixels.verificationPixels ?: return Unit
                val pixelRepository = controller.locator.pixelRepository
                // Clears the spilled pixels and URL before suspending; after label 3 only
                // `savedModel` is read.
                this.pixels = null
                this.savedModel = model
                this.clickUrl = null
                label = 3
                if (pixelRepository.sendVerificationPixels(verificationPixels, this) === suspended) return suspended
                verificationModel = model
            }
            // Both paths reaching here set `verificationModel`: at label 3 from `savedModel`,
            // otherwise from `model` after a non-suspending send.
            Logger.d(
                "BannerController",
                "Отправлены верификационные пиксели клика для adId=${verificationModel!!.adId}"
            )
        } catch (e: Exception) {
            // Covers failures from the fetch, both sends and posting the redirect, so the lambda
            // always completes with Unit.
            Logger.e(
                "BannerController",
                "Ошибка отправки клик-пикселя для adId=${model.adId}",
                e
            )
        }
        return Unit
    }
}
