package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import app.internal.SdkBridge

/**
 * Default saver used by [rememberSaveableDefault].
 */
@JvmField
val autoSaver: SdkBridge<Any?, Any> =
    SdkBridge(save = { value -> value }, restore = { value -> value })

/**
 * Creates a saver from the given [save] and [restore] functions.
 */
fun <Original : Any> createAutoSaver(
    save: (value: Original) -> Any,
    restore: (restored: Any) -> Original?
): SdkBridge<Original, Any> =
    SdkBridge({ value: Original -> save(value) }, restore)

fun unsavableMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. The default " +
        "implementation only supports types which can be stored inside the Bundle. " +
        "Please consider implementing a custom Saver for this class and pass it " +
        "to rememberSaveable()."

/**
 * Remembers a value that is saved with [autoSaver] in the registry from
 * [LocalSaveableStateRegistry] and restored from it.
 *
 * @param inputs when any of them have changed, [init] is rerun.
 * @param init A factory function to create the initial value.
 */
@Composable
public fun rememberSaveableDefault(
    vararg inputs: Any?,
    init: () -> Any?
): Any? =
    rememberSaveableImpl(inputs = inputs.copyOf(), saver = autoSaver, init = init)

/**
 * Copying the vararg gives the holder its own array, so caller changes cannot affect the next
 * input comparison.
 */
@Composable
internal fun rememberSaveableWithSaver(
    vararg inputs: Any?,
    saver: Saver<Any?, Any>,
    init: () -> Any?
): Any? =
    rememberSaveableImpl(inputs = inputs.copyOf(), saver = saver, init = init)

@Composable
internal fun rememberSaveableImpl(
    inputs: Array<out Any?>,
    saver: Saver<Any?, Any>,
    init: () -> Any?
): Any? {
    // Position-based key in base 36; the same string is used to consume the restored value and is
    // stored in the holder.
    val key = currentCompositeKeyHash.toString(36)
    val registry = LocalSaveableStateRegistry.current
    // the holder is created once, starting from a value restored from the registry if there is one
    val holder = remember {
        // A null from the registry or from restore falls back to init(), so a saved null looks the
        // same as no saved value.
        val restored = registry?.consumeRestored(key)?.let { saver.restore(it) }
        Author(
            saver = saver,
            registry = registry,
            key = key,
            value = restored ?: init(),
            inputs = inputs
        )
    }

    // value from the state
    val valueToProvide = holder.value
    // the held value is only reused while the inputs are unchanged
    val restored = if (valueToProvide == null || inputs.contentEquals(holder.inputs)) {
        valueToProvide
    } else {
        null
    }
    // init() reruns whenever inputs differ, for example (1) then (2), and on every composition
    // while the held value is null.
    val value = restored ?: init()

    // A new provider is built only when one of these changes; value is compared by equality.
    val provider = remember(holder, saver, registry, key, value, inputs) {
        SaveableProvider(
            holder = holder,
            saver = saver,
            registry = registry,
            key = key,
            value = value,
            inputs = inputs
        )
    }
    // SideEffect runs only after the composition is applied, so the holder is never updated by a
    // discarded composition.
    SideEffect(provider)

    return value
}

/**
 * Remembers a [ButtonState] and connects it to the registry from [LocalSaveableStateRegistry].
 */
@Composable
public fun rememberSaveableStateHolder(): ButtonState {
    val saver = ButtonState.saver
    // The registry is assigned on every composition, so a restored state also tracks the current
    // local registry.
    return (rememberSaveableWithSaver(
        saver = saver,
        init = { ButtonState() }
    ) as ButtonState).also {
        // connect the holder to the registry provided by the upper level
        it.registry = LocalSaveableStateRegistry.current
    }
}
