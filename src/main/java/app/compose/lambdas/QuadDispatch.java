/*
 * Wraps one Function1 with a kind code into a four-argument callback. Kind 0 passes source, a
 * Folder, an int, a Composer and the flags to MaterialStateViewKt.showMaterialListItem. Any other
 * kind passes source and two String and int pairs to RecipesContentKt.openRecipeRoute.
 */
package app.compose.lambdas;

import folder.Folder;

import app.recipes.ui.RecipesContentKt;

public final class QuadDispatch implements kotlin.jvm.functions.Function4 {
    public final kotlin.jvm.functions.Function1 source;
    public final int kind;
    public QuadDispatch(kotlin.jvm.functions.Function1 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (kind) {
            case 0: {
                Folder folder = (Folder) o;
                int index = (Integer) o1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o2;
                int changed = (Integer) o3;
                return MaterialStateViewKt.showMaterialListItem(source, folder, index, composer, changed);
            }
            // No Composer here, so o2 must be a String, and a null in o1 or o3 throws when
            // unboxed.
            default: {
                String first = (String) o;
                int firstIndex = (Integer) o1;
                String second = (String) o2;
                int secondIndex = (Integer) o3;
                return RecipesContentKt.openRecipeRoute(source, first, firstIndex, second, secondIndex);
            }
        }
    }
}
