/*
 * Composable that passes one content function to one of seven render helpers chosen by kind. Kinds
 * 0 through 5 have explicit branches, and any other value goes to AppUtils.ResultDialog.
 */
package feedback

import androidx.compose.runtime.Composable
import app.ui.card.CardUtils
import app.ui.loading.LoadingUtils
import app.ui.panel.PanelUtils
import app.util3.AppUtils

internal class SlotContentLambda(changed: Int, private val kind: Int, private val content: UnaryFunction) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // This branch uses the fully qualified app.util4 AppUtils, not the imported app.util3
            // one used by the default branch.
            0 -> app.util4.AppUtils.renderResult(content)
            1 -> com.google.android.gms.internal.measurement.b4_2.g(content)
            2 -> LoadingUtils.renderBanner(content)
            3 -> com.bumptech.glide.d_2.J(content)
            4 -> PanelUtils.renderPanel(content)
            5 -> CardUtils.renderCard(content)
            else -> AppUtils.ResultDialog(content)
        }
    }
}
