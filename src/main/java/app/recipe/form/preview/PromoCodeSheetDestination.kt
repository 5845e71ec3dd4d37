package app.recipe.form.preview

import androidx.navigation.NavGraphBuilder
import app.promocode.registerDeepLinkDestination

/**
 * Registers the promo-code sheet (app.recipe.form.Route.FillPromoCode) in the UGC recipe graph
 * [builder], on top of the form: the form opens it from its promo-code card and a promo deep link
 * opens the form first, then this sheet (DeeplinkNavigator.handlePromoCode).
 */
fun navigate(builder: NavGraphBuilder) {
    builder.registerDeepLinkDestination()
}
