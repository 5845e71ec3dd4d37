/*
 * Binds one string to one of nine factory or navigation calls and runs that call each time it is
 * invoked with no arguments.
 */
package app.markup;

import app.journal.magazine.MagazineComposables;
import app.magazine.heading.MagazineHeadingScreen;
import app.recipe.form.UgcRecipe;
import app.recipe.ui.SourceLinkKt;
import app.ui.ingredient.IngredientNavigation;
import auth.ui.AuthRoute;
import kotlin.jvm.functions.Function0;
import preferences.storage.PreferenceKey;

public final class StringLoader implements Function0 {

    /**
     * 0 through 7 select a named branch; 8 or any other value falls to showMessage.
     */
    public final int kind;
    /**
     * The only input for every branch; invoke passes it on without checks.
     */
    public final String argument;

    public StringLoader(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }


    @Override
    public Object invoke() {
        switch(kind){
            case 0 -> {
                return EmbedEvmeVioViewKt.createVideoSource(this.argument);
            }
            case 1 -> {
                return AuthRoute.route(this.argument);
            }
            case 2 -> {
                // Builds a new PreferenceKey on each call rather than reusing one.
                return new PreferenceKey(this.argument);
            }
            case 3 -> {
                return MagazineComposables.screenState(this.argument);
            }
            case 4 -> {
                return UgcRecipe.passThrough(this.argument);
            }
            case 5 -> {
                return MagazineHeadingScreen.createMenuItem(this.argument);
            }
            case 6 -> {
                return IngredientNavigation.ingredientsLog(this.argument);
            }
            case 7 -> {
                return SourceLinkKt.cleanSource(this.argument);
            }
            default -> {
                return SourceLinkKt.showMessage(this.argument);
            }
        }
    }
}
