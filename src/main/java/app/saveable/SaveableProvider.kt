/*
 * Runs as a composition side effect. It copies the latest saver, value and inputs into the shared
 * Author holder, and disposes the holder's pending registry entry when the registry or key has
 * changed.
 */
package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import registry.RegistryEntry

class SaveableProvider(
    private val holder: Author,
    private val saver: Saver<Any?, Any>,
    private val registry: SaveableStateRegistry?,
    private val key: String,
    private val value: Any?,
    private val inputs: Array<out Any?>
) : () -> Unit {
    override fun invoke() {
        var shouldReset = false
        // The registry is compared by identity and the key by equality; a change in either marks
        // the holder for reset.
        if (holder.registry !== registry) {
            holder.registry = registry
            shouldReset = true
        }
        if (holder.key != key) {
            holder.key = key
            shouldReset = true
        }
        holder.saver = saver
        holder.value = value
        holder.inputs = inputs
        // a changed registry or key needs a fresh registration
        if (holder.pending != null && shouldReset) {
            (holder.pending as RegistryEntry).dispose()
            holder.pending = null
            holder.clear()
        }
    }
}
