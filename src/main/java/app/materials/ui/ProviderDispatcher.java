/*
 * Pairs a Material with a Function3 and forwards both to one of seven handlers chosen by kind when
 * called with no arguments. Kinds 0 to 5 choose a handler each, and any other kind reaches
 * onMaterialActionClick.
 */
package app.materials.ui;

import app.article.model.Material;
import app.feed.ui.ArticleListKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import main.ui.MaterialsScreenKt;

public final class ProviderDispatcher implements Function0 {
    public final int kind;
    public final Material source;
    public final Function3 factory;

    /**
     * kind comes last; source and factory are passed to the handler as they are.
     */
    public ProviderDispatcher(Material source, Function3 factory, int kind) {
        this.kind = kind;
        this.source = source;
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:  return MaterialCardKt.handleUnblockWrapper(source, factory);
            case 1:  return MaterialListKt.onCardClick(source, factory);
            case 2:  return MaterialListKt.onCardAction(source, factory);
            case 3:  return ArticleListKt.dispatchItemTapEntry(source, factory);
            case 4:  return ArticleListKt.dispatchItemOpenEntry(source, factory);
            case 5:  return MaterialsScreenKt.onMaterialAction(source, factory);
            default: return MaterialsScreenKt.onMaterialActionClick(source, factory);
        }
    }
}
