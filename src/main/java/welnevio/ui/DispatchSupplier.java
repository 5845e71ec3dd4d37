/*
 * Defers a click action on one RecipeMaterial until invoke runs. Kind 0 calls RecipeCardClick and
 * every other kind calls RecipeInfoClick, each with the same stored source and factory.
 */
package welnevio.ui;

import app.article.model.RecipeMaterial;

public final class DispatchSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final RecipeMaterial source;
    public final kotlin.jvm.functions.Function1 factory;

    public DispatchSupplier(kotlin.jvm.functions.Function1 factory, RecipeMaterial source, int kind) {
        this.kind = kind;
        this.source = source;
        this.factory = factory;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return WelneVioScreenKt.RecipeCardClick(source, factory);
            default:
                return WelneVioScreenKt.RecipeInfoClick(source, factory);
        }
    }
}
