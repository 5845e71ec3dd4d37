/*
 * Singleton two-argument functions, each of which writes one property of a layout object. The
 * first argument is the target and the second is the value to store. Each call overwrites any
 * earlier value and returns nothing. Because each object is a function type, it can be passed
 * anywhere a (target, value) -> Unit function is expected.
 */
package app.ui.layout

import app.functional.ContentFn

object AlignedContainerHorizontalSetter : (AlignedContainer, CoverAlignment) -> Unit {
    override fun invoke(p1: AlignedContainer, p2: CoverAlignment) {
        p1.horizontalAlignment = p2
    }
}

object AlignedContainerVerticalSetter : (AlignedContainer, Cover) -> Unit {
    override fun invoke(p1: AlignedContainer, p2: Cover) {
        p1.verticalAlignment = p2
    }
}

object AlignedStackContentSetter : (AlignedStack, ContentFn) -> Unit {
    override fun invoke(p1: AlignedStack, p2: ContentFn) {
        p1.content = p2
    }
}

object AlignedStackVerticalSetter : (AlignedStack, Cover) -> Unit {
    override fun invoke(p1: AlignedStack, p2: Cover) {
        p1.verticalAlignment = p2
    }
}

object AlignedStackHorizontalSetter : (AlignedStack, CoverAlignment) -> Unit {
    override fun invoke(p1: AlignedStack, p2: CoverAlignment) {
        p1.horizontalAlignment = p2
    }
}

object AdapterDispatcherContentSetter : (AdapterDispatcher, ContentFn) -> Unit {
    override fun invoke(p1: AdapterDispatcher, p2: ContentFn) {
        p1.content = p2
    }
}
