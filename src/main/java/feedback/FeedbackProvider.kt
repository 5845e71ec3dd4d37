/*
 * Dependency provider whose constructor overload fixes one of three products. Kind 0 builds a
 * MaterialItem, kind 1 returns a popup or bottom-sheet FeedbackDialog depending on the campaign
 * type, and kind 2 builds a FeedbackBottomSheetDialog. Each get() call reads the holder and the
 * two providers again and casts their values to the expected types, so a mismatched type throws
 * ClassCastException.
 */
package feedback

import app.di4.Holder
import app.di4.Provider
import app.di4.createLazyProvider
import app.module.DialogModule
import feedback.shared.sdk.api.network.entities.CampaignInfo
import feedback.shared.sdk.api.network.entities.CampaignType

internal class FeedbackProvider private constructor(
    private val kind: Int,
    private val holder: Holder,
    private val first: Provider,
    private val second: Provider,
) : Provider {
    constructor(first: Provider, second: Provider, holder: Holder) : this(0, holder, first, second)

    /**
     * The module argument only selects kind 1 and is not kept.
     */
    constructor(module: DialogModule, holder: Holder, first: Provider, second: Provider) : this(1, holder, first, second)

    constructor(holder: Holder, first: Provider, second: Provider) : this(2, holder, first, second)

    override fun get(): Any =
        when (kind) {
            0 -> MaterialItem(
                first.get() as AddProductButton,
                second.get() as FeedbackController,
                holder.instance as FeedbackActivityHelper
            )
            1 -> {
                val campaignInfo = holder.instance as CampaignInfo
                // Both lazy providers are created, but get() is called only on the one matching
                // the campaign type.
                val popupDialog = first.createLazyProvider()
                val slideInDialog = second.createLazyProvider()

                when (campaignInfo.type) {
                    CampaignType.POPUP        -> popupDialog.get()
                    // The result of whichever branch ran is cast to FeedbackDialog.
                    CampaignType.BOTTOM_SHEET -> slideInDialog.get()
                } as FeedbackDialog
            }
            else -> FeedbackBottomSheetDialog(
                holder.instance as FeedbackActivityHelper,
                first.get() as FeedbackView,
                second.get() as TouchInterceptor
            )
        }
}
