package feedback

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback

/**
 * Принимает результат активити и вызывает соответствующий callback из хелпера.
 * kind=0 — список файлов
 * иначе — один URI (kind=2 — по умолчанию)
 */
internal class FeedbackAttachmentCallback(
    private val helper: FeedbackActivityHelper,
    private val kind: Int = 2,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // kind 0 expects a List<Uri> for onFilesPicked; other kinds expect one Uri, and a null
            // one (a cancelled pick) is ignored. A missing callback returns without invoking
            // anything.
            0 -> (result as List<Uri>).let(helper.onFilesPicked ?: return)
            else -> (result as Uri?)?.let(helper.onImagePicked ?: return)
        }
    }

    fun getDecorView(): View =
        helper.requireActivity().window.decorView
}
