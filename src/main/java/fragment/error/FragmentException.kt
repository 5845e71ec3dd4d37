/*
 * Base runtime exception that carries the Fragment the failure relates to.
 */
package fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String?
) : RuntimeException(message) {
}
