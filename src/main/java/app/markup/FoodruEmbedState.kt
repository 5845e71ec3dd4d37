/*
 * MVI state holding an optional material, an optional error and a loading flag.
 */
package app.markup

import app.article.model.Material
import app.error.AppError
import app.ui4.MviState

public data class FoodruEmbedState(
  public val material: Material? = null,
  public val error: AppError? = null,
  public val loading: Boolean = false,
) : MviState
