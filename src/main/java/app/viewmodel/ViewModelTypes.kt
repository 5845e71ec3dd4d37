/*
 * Holds a Koin type qualifier keyed on the ViewModel class.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import org.koin.core.qualifier.TypeQualifier

object ViewModelTypes {
    val viewModelClass = TypeQualifier(ViewModel::class)
}
