/*
 * Supplies an object in one of two modes. Kind 0 forwards to a ProviderFactory's wrapped source.
 * Any other kind builds an AppCompatDialog through Author.provider from a DelegatingProvider
 * delegate.
 */
package app.di4

import androidx.appcompat.app.AppCompatDialog
import app.dialog.DialogModule

class DelegatingProvider : Provider2 {
    // 0: forwards to a ProviderFactory delegate; any other value supplies the dialog.
    val kind: Int
    var delegate: Provider2? = null

    constructor() {
        // Nothing here assigns delegate, so a ProviderFactory must be set afterwards or get()
        // throws.
        kind = 0
    }

    constructor(module: DialogModule?, provider: DelegatingProvider?) {
        kind = 1
        delegate = provider
    }

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val factory = delegate as ProviderFactory?
                if (factory == null) {
                    throw IllegalStateException()
                } else {
                    factory.provider.get()
                }
            }
            else -> {
                // Fails with ClassCastException if the delegate or the result has another type.
                Author.provider(delegate as DelegatingProvider?).get() as AppCompatDialog
            }
        }
    }
}
