/*
 * Ignores the requested class and extras and returns a new x0_2, cast unchecked to T.
 */
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

public class u0_2 : ViewModelProvider.Factory {
   @Suppress("UNCHECKED_CAST")
   public override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
      return x0_2() as T
   }
}
