package ui.compose.style

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composer

/**
 * Спецификация анимации перехода: [spring] с параметрами по умолчанию.
 *
 * Имеет два варианта, различающихся только ключом группы композиции:
 * - [DEFAULT_STYLE]
 * - [ALTERNATE_STYLE]
 */
class ThemeStyleLambda(
    private val variant: Int
) : (Transition.Segment<Any?>, Composer, Int) -> SpringSpec<Any?> {

    /**
     * Возвращает спринг с параметрами по умолчанию.
     *
     * @param segment сегмент перехода
     * @param composer текущий composer
     * @param changed флаги изменений аргументов
     * @return [SpringSpec] с параметрами по умолчанию
     */
    override fun invoke(segment: Transition.Segment<Any?>, composer: Composer, changed: Int): SpringSpec<Any?> {
        // Each variant must keep its own fixed group key. Variant 0 uses the first key and any
        // other value uses the second.
        composer.startReplaceGroup(if (variant == 0) -788763339 else -1508839441)
        val spec = spring<Any?>()
        composer.endReplaceGroup()
        return spec
    }

    companion object {
        /**
         * Shared instances. Both return the same default spring and differ only in the group key.
         */
        val DEFAULT_STYLE = ThemeStyleLambda(0)
        val ALTERNATE_STYLE = ThemeStyleLambda(1)
    }
}
