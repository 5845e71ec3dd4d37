/*
 * Registers the tag feed store as a Koin view model whose ten constructor arguments all come from
 * the graph; getModule exposes the private module.
 */
package tagfeed2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.x5.feature_tag_feed.mvi.TagFeedStore as TagFeedViewModel

private val module: Module = module {
   viewModel { createTagFeedViewModel(this, it) }
}

public fun getModule(): Module {
   return module;
}

private fun createTagFeedViewModel(scope: Scope, params: ParametersHolder): TagFeedViewModel {
   // Each scope.get() infers its type from the matching constructor parameter, so these calls
   // follow the constructor's parameter list.
   return TagFeedViewModel(
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
      scope.get(),
   )
}
