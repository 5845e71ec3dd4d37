package app.lifecycle

import androidx.lifecycle.LifecycleOwner
import factory.DefaultFactory
import app.core.e3_2
import app.core.y1_2

/**
 * Composition local for the lifecycle owner, taken from Compose UI by reflection when available.
 */
object LifecycleOwnerHolder {
    /**
     * A missing class or method, any reflection failure, or a null result all fall back to the
     * default local.
     */
    val lifecycleOwner: y1_2<LifecycleOwner> = runCatching {
            val classLoader = LifecycleOwner::class.java.classLoader!!
            val method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalLifecycleOwner")
            if (method.annotations.any { it is xo.c_2 }) null
            else method.invoke(null) as? y1_2<LifecycleOwner>
        }.getOrNull() ?: e3_2(DefaultFactory(24))
}
