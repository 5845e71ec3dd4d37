/*
 * Routes a view click to one of three handlers chosen by the action code fixed at construction,
 * casting the three untyped constructor values to the types that handler needs. Action 0 builds
 * and shows a rounded alert dialog asking the user to confirm a restricted video. Action 1 hands
 * the click to ItemClickHandlers, and any other code goes to BannerController. The casts are not
 * checked until a click arrives, so a mismatch between the action and its arguments fails only at
 * that point.
 */
package app.evmevio.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.ads.AdContent
import app.callbacks2.ClickCallbackHolder
import app.callbacks2.ItemClickHandlers
import app.cards.Card
import app.dialog.AlertDialogBuilder
import app.drawable.RoundedDrawable
import app.util.AppUtils
import one.video.vk.ui.views.VideoRestrictionView
import ru.x5.foodru.R
import ru.x5.media.ad.AdModel
import ru.x5.media.domain.impression.ImpressionDedupState
import ru.x5.media.presentation.ui.banner.BannerController

internal class ClickDispatcher(
	private val target: Any?,
	private val payload: Any?,
	private val extra: Any?,
	private val action: Int,
) : View.OnClickListener {

	override fun onClick(v: View) {
		when (action) {
			0-> {
				val view1 = target as VideoRestrictionView
				val restricted = payload as Card
				val confirmAction = extra as EvmeVioViewAction
				val context: Context? = v.context
				val restrictionInfo = restricted.button
				// The dialog is built only when the clicked view still has a context and the card
				// carries a button, because the positive button's text comes from that button;
				// otherwise the click does nothing.
				if (context != null && restrictionInfo != null) {
					val builder = AlertDialogBuilder(
						context,
						R.style.OneVideoVkAlertDialogTheme
					)
					val builderParams = builder.params
					// The params object is edited in place, so the layout chosen here and the
					// message and positive button set below all reach the dialog that create()
					// builds.
					builderParams.view = null
					builderParams.viewLayoutResId = R.layout.one_video_vk_alert_dialog
					val titledBuilder = builder.setTitle(restricted.title)
					val message = restricted.text
					val params = titledBuilder.params
					params.message = message
					val positiveText = restrictionInfo.text
					val confirmListener = RestrictionConfirmListener(view1, confirmAction)
					params.positiveButtonText = positiveText
					// Confirming runs RestrictionConfirmListener, which records the confirmation
					// time and then runs confirmAction; the close button is given no listener.
					params.positiveButtonListener = confirmListener
					val alertDialog = titledBuilder.setNegativeButton(R.string.one_video_close, null)
						.create()
					val window = alertDialog.getWindow()
					if (window != null) {
						val roundedDrawable = RoundedDrawable(
							context, VideoRestrictionView.D,
							context.getColor(R.color.one_video_white_alpha12),
							VideoRestrictionView.C
						)
						val layerId = RoundedDrawable.BACKGROUND_LAYER_ID
						roundedDrawable.setDrawableByLayerId(
							layerId,
							AppUtils.getDrawable(
								roundedDrawable.context,
								R.drawable.one_video_vk_bg_card_elevation16
							)
						)
						val gray = context.getColor(R.color.one_video_gray)
						val findDrawableByLayerId =
							roundedDrawable.findDrawableByLayerId(layerId)
						// The background layer is tinted gray: a GradientDrawable takes the color
						// as its fill, and any other drawable is multiplied by it through a color
						// filter.
						val gradientDrawable: GradientDrawable? =
							if (findDrawableByLayerId is GradientDrawable) findDrawableByLayerId else null
						if (gradientDrawable != null) {
							gradientDrawable.setColor(gray)
						} else {
							findDrawableByLayerId.setColorFilter(
								gray,
								PorterDuff.Mode.MULTIPLY
							)
						}
						roundedDrawable.setLayerInset(1, 0, 0, 0, 0)
						window.setBackgroundDrawable(roundedDrawable)
					}
					alertDialog.show()
					// The window is read again after show(), and a pre-draw listener is added to
					// its decor view; the listener receives the dialog and the restriction view.
					val window2 = alertDialog.getWindow()
					if (window2 != null) {
						val decorView = window2.decorView
						if (decorView != null) {
							val viewTreeObserver = decorView.viewTreeObserver
							viewTreeObserver?.addOnPreDrawListener(
								PreDrawListener(alertDialog, view1)
							)
						}
					}
				}
			}
			1-> ItemClickHandlers.onItemClick(
				target as ClickCallbackHolder,
				payload as AdContent,
				extra as View,
				v
			)
			else -> BannerController.handleBannerClick(
				target as BannerController,
				payload as AdModel,
				extra as ImpressionDedupState,
				v
			)
		}
	}
}
