package recipe

import retrofit2.Retrofit

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RecipeDetailApi {
    companion object {
        fun create(retrofit: Retrofit): RecipeDetailApi = retrofit.create(RecipeDetailApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface AddRecipeToShoppingListApi {
    companion object {
        fun create(retrofit: Retrofit): AddRecipeToShoppingListApi = retrofit.create(AddRecipeToShoppingListApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RecipeIngredientsShoppingListApi {
    companion object {
        fun create(retrofit: Retrofit): RecipeIngredientsShoppingListApi = retrofit.create(RecipeIngredientsShoppingListApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RecipeShoppingListApi {
    companion object {
        fun create(retrofit: Retrofit): RecipeShoppingListApi = retrofit.create(RecipeShoppingListApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RecipeIngredientsReportApi {
    companion object {
        fun create(retrofit: Retrofit): RecipeIngredientsReportApi = retrofit.create(RecipeIngredientsReportApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface ReportedRecipeIngredientsApi {
    companion object {
        fun create(retrofit: Retrofit): ReportedRecipeIngredientsApi = retrofit.create(ReportedRecipeIngredientsApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface RecipeIngredientsUnreportApi {
    companion object {
        fun create(retrofit: Retrofit): RecipeIngredientsUnreportApi = retrofit.create(RecipeIngredientsUnreportApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface SimilarRecipesApi {
    companion object {
        fun create(retrofit: Retrofit): SimilarRecipesApi = retrofit.create(SimilarRecipesApi::class.java)
    }
}

/** Registered by AppModules; no caller in the app uses it yet, so it declares no endpoint. */
interface ProductScanRecipeApi {
    companion object {
        fun create(retrofit: Retrofit): ProductScanRecipeApi = retrofit.create(ProductScanRecipeApi::class.java)
    }
}
