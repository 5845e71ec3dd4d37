package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * [ViewModelProvider.Factory] that creates the requested [ViewModel] from its Java class.
 */
object ScopeViewModelFactory : ViewModelProvider.Factory {
    /**
     * Extras are ignored; creation depends only on the model's Java class.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        ViewModelProvider.NewInstanceFactory().create(modelClass.java)

}
