/*
 * Holds the state of a user-created recipe form as one field object per section, with defaults
 * such as a 500-character title and 700-character description. Email, steps and impression get
 * lambdas that read promoCode's state, so their checks change once a promo code is set.
 */
package app.recipe.form

data class UgcRecipe(
    val currentUserEmail: String?,
    val title: TextField = TextField(maxLength = 500),
    val description: TextField = TextField(maxLength = 700),
    val kitchens: KitchenList = KitchenList(),
    val ingredients: IngredientList = IngredientList(),
    val portions: PortionList = PortionList(),
    val cookingTime: CookingTime = CookingTime(),
    val mainPhoto: PhotoField = PhotoField(index = PhotoDefaults.MAIN_PHOTO),
    val promoCode: PromoCodeHolder = PromoCodeHolder(),
    val email: Email = Email({ currentUserEmail }, { promoCode.state.value != null }),
    val steps: RecipeFormList = RecipeFormList { promoCode.state.value != null },
    val impression: IdentifiedForm = IdentifiedForm("-1", ConditionCheck { promoCode.state.value != null }),
    val pickPhoto: PhotoField? = null
) {

    // The isEmpty and validate checks run over these sections in this order, and pickPhoto is left
    // out of them.
    val parts : List<ContentPart> = listOf(
        mainPhoto,
        title,
        description,
        kitchens,
        ingredients,
        portions,
        cookingTime,
        email,
        steps,
        impression,
        promoCode
    )

}
