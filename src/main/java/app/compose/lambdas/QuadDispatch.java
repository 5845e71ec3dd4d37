package app.compose.lambdas;

import folder.Folder;

import app.recipes.ui.RecipesContentKt;

public final class QuadDispatch implements mp.h_2 {
    public final mp.d_2 source;
    public final int kind;
    public QuadDispatch(mp.d_2 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object e(Object o, Object o1, Object o2, Object o3) {
        switch (kind) {
            case 0: {
                Folder folder = (Folder) o;
                int index = (Integer) o1;
                j1.p_2 composer = (j1.p_2) o2;
                int changed = (Integer) o3;
                return MaterialStateViewKt.showMaterialListItem(source, folder, index, composer, changed);
            }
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
