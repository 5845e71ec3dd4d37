/*
 * Holds the unparsed url, label and target fields of an action template, and a companion constant
 * that makes POST the default method.
 */
package app.div.template

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression

class ActionTemplate(
  @JvmField val urlField: Field<String>,
  @JvmField val labelField: Field<String>,
  @JvmField val targetField: Field<Pool>
) : JsonTemplate {

  companion object {
    /**
     * A constant expression, so every read yields POST.
     */
    val DEFAULT_METHOD: Expression<HttpMethod> = Expression.constant(HttpMethod.POST)
  }
}
