/*
 * Holds the unparsed layout fields of a component template (background, border, size, spacing,
 * visibility), with private defaults for mode and horizontal stack spacing.
 */
package app.div.template

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression

class ComponentTemplate(
  @JvmField val background: Field<ListValidator>,
  @JvmField val border: Field<String>,
  @JvmField val height: Field<*>,
  @JvmField val width: Field<*>,
  @JvmField val margin: Field<*>,
  @JvmField val padding: Field<*>,
  @JvmField val visibility: Field<*>
) : JsonTemplate {

    companion object {
        /**
         * Private, so only this companion can read these defaults.
         */
        private val DEFAULT_MODE: Expression<ComponentMode> = Expression.constant(ComponentMode.DEFAULT)
        private val DEFAULT_HORIZONTAL_STACK_SPACEABLE: Expression<Boolean> = Expression.constant(false)
    }
}
