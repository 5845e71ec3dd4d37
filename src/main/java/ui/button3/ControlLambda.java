/*
 * Packs the arguments of one of ten composable calls into a single Function2, so the call can be
 * made later with just a Composer and an int. A constructor stores up to seven objects plus
 * changed and defaults, and $id picks the target that invoke calls. invoke casts the stored
 * objects to the types that target expects, appends changed, defaults and its own two arguments,
 * and returns the target's result. Which field holds which argument depends on the constructor
 * used, so $id and the constructor must agree.
 */
package ui.button3;

import app.ui.interaction.b2_2;

import catalogmodel.CatalogSection;

import catalogui.CatalogSectionKt;

/**
 * Raw Function2: invoke takes Objects and casts them, so a stored argument of the wrong type fails
 * only when invoke runs, with ClassCastException.
 */
public final class ControlLambda implements kotlin.jvm.functions.Function2 {
    /**
     * $id selects the branch in invoke; 0 to 8 each name one target, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int $id;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * extra is the seventh target argument in cases 0, 1, 2, 3, 6, 7, 8 and the default branch.
     */
    public final Object extra;
    /**
     * changed and defaults go to every target unchanged, right before the Composer and the Integer
     * from invoke.
     */
    public final int changed;
    public final int defaults;

    /**
     * Assigns fields in parameter order, so the n-th object becomes the n-th target argument in
     * every case except 4 and 5; no argument types are checked here.
     */
    public ControlLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            Object extra, int changed, int defaults, int id) {
        $id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * This overload stores its fourth argument in extra and its fifth to seventh in fourth, fifth
     * and sixth. Cases 4 and 5 therefore read extra as their first action, and its kotlin.jvm.functions.Function0 types
     * fit only those cases.
     */
    public ControlLambda(Object first, Object second, Object third, kotlin.jvm.functions.Function0 extra, kotlin.jvm.functions.Function0 fourth, kotlin.jvm.functions.Function0 fifth,
            kotlin.jvm.functions.Function0 sixth, int changed, int defaults, int id) {
        // With an id other than 4 or 5, this overload leaves a Function0 in fourth, which case 2,
        // for example, casts to String.
        $id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.extra = extra;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * o must be a Composer and o1 an Integer; unboxing a null o1 into intValue throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        // Cases such as 0 (EnabledState) and 2 (String) expect non-function types in fourth to
        // sixth, so they need the general constructor.
        switch ($id) {
            case 0:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    ButtonKind kind = (ButtonKind) this.second;
                    ButtonStyle style = (ButtonStyle) this.third;
                    // Button's state comes from fourth; a null there passes the cast, because
                    // casting null never throws, and reaches Button as null.
                    EnabledState state = (EnabledState) this.fourth;
                    ButtonWidth width = (ButtonWidth) this.fifth;
                    ButtonIcon icon = (ButtonIcon) this.sixth;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return ButtonKt.Button(modifier, kind, style, state, width, icon, action, changed, defaults,
                            composer, intValue);
                }
            case 1:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    sectionstate.SectionState state = (sectionstate.SectionState) this.second;
                    // The casts check only the Function2, Function3 and Function1 interfaces, not
                    // the lambdas' generic parameter types, so a lambda with the wrong parameter
                    // types fails only inside Section.
                    kotlin.jvm.functions.Function2 leading = (kotlin.jvm.functions.Function2) this.third;
                    kotlin.jvm.functions.Function3 itemContent = (kotlin.jvm.functions.Function3) this.fourth;
                    kotlin.jvm.functions.Function2 trailing = (kotlin.jvm.functions.Function2) this.fifth;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.sixth;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return sectionui.SectionKt.Section(modifier, state, leading, itemContent, trailing, onChange,
                            action, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.third;
                    // TextCard takes its four Strings from fourth, fifth, sixth and extra; any of
                    // them may be null here.
                    String title = (String) this.fourth;
                    String subtitle = (String) this.fifth;
                    String body = (String) this.sixth;
                    String caption = (String) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return textcard.TextCardKt.TextCard(modifier, onChange, content, title, subtitle, body, caption,
                            changed, defaults, composer, intValue);
                }
            case 3:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    // Same slot layout as case 0, with tag types in place of the button types.
                    tag.TagKind kind = (tag.TagKind) this.second;
                    tag.TagStyle style = (tag.TagStyle) this.third;
                    tag.TagState state = (tag.TagState) this.fourth;
                    tag.TagWidth width = (tag.TagWidth) this.fifth;
                    tag.TagIcon icon = (tag.TagIcon) this.sixth;
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return tag.TagKt.Tag(modifier, kind, style, state, width, icon, action, changed, defaults,
                            composer, intValue);
                }
            case 4:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    ru.x5.image_upload.UploadState state = (ru.x5.image_upload.UploadState) this.second;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.third;
                    // Both constructors fit this case; with the general one, the seventh argument,
                    // stored in extra, becomes PhotoUpload's first action.
                    kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0) this.extra;
                    kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0) this.fourth;
                    kotlin.jvm.functions.Function0 tertiaryAction = (kotlin.jvm.functions.Function0) this.fifth;
                    kotlin.jvm.functions.Function0 dismissAction = (kotlin.jvm.functions.Function0) this.sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return ui.photo.PhotoUploadKt.PhotoUpload(modifier, state, content, primaryAction,
                            secondaryAction, tertiaryAction, dismissAction, changed, defaults, composer, intValue);
                }
            case 5:
                {
                    // Gallery takes no Modifier: first, second and third hold its state, config
                    // and texts, and its four actions are read in the same order as in case 4.
                    gallery.GalleryState state = (gallery.GalleryState) this.first;
                    gallery.GalleryConfig config = (gallery.GalleryConfig) this.second;
                    gallerytexts.GalleryTexts texts = (gallerytexts.GalleryTexts) this.third;
                    kotlin.jvm.functions.Function0 primaryAction = (kotlin.jvm.functions.Function0) this.extra;
                    kotlin.jvm.functions.Function0 secondaryAction = (kotlin.jvm.functions.Function0) this.fourth;
                    kotlin.jvm.functions.Function0 tertiaryAction = (kotlin.jvm.functions.Function0) this.fifth;
                    kotlin.jvm.functions.Function0 dismissAction = (kotlin.jvm.functions.Function0) this.sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return galleryui.GalleryKt.Gallery(state, config, texts, primaryAction, secondaryAction,
                            tertiaryAction, dismissAction, changed, defaults, composer, intValue);
                }
            case 6:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    catalogheader.HeaderData header = (catalogheader.HeaderData) this.second;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.third;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.fourth;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.fifth;
                    // sixth must hold a FilterData and extra a SortData, so only the general
                    // constructor fits.
                    catalogfilter.FilterData filter = (catalogfilter.FilterData) this.sixth;
                    catalogsort.SortData sort = (catalogsort.SortData) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return catalogui.CatalogHeaderKt.CatalogHeader(modifier, header, onSelect, content, onChange,
                            filter, sort, changed, defaults, composer, intValue);
                }
            case 7:
                {
                    // CatalogList starts with a ProductList instead of a Modifier and ends with
                    // the b2_2 object stored in extra.
                    products.ProductList productList = (products.ProductList) this.first;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.second;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.third;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.fourth;
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) this.fifth;
                    catalogactions.CatalogHandler handler = (catalogactions.CatalogHandler) this.sixth;
                    b2_2 listState = (b2_2) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return catalogui.CatalogListKt.CatalogList(productList, onSelect, onChange, content, onEvent,
                            handler, listState, changed, defaults, composer, intValue);
                }
            case 8:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    catalogmodel.CatalogItem item = (catalogmodel.CatalogItem) this.second;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.third;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.fourth;
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) this.fifth;
                    // Here the Function2 content sits in sixth and the CatalogHandler in extra;
                    // the default branch reverses this, with the handler in third and content in
                    // extra.
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.sixth;
                    catalogactions.CatalogHandler handler = (catalogactions.CatalogHandler) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return catalogui.CatalogItemKt.CatalogItemView(modifier, item, onSelect, onChange, onEvent,
                            content, handler, changed, defaults, composer, intValue);
                }
            default:
                {
                    // Reached for id 9 and for any id outside 0 to 8, so an unexpected id runs
                    // this branch and fails only if the stored objects don't fit its casts.
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.first;
                    CatalogSection section = (CatalogSection) this.second;
                    catalogactions.CatalogHandler handler = (catalogactions.CatalogHandler) this.third;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.fourth;
                    kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) this.fifth;
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) this.sixth;
                    kotlin.jvm.functions.Function2 content = (kotlin.jvm.functions.Function2) this.extra;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return CatalogSectionKt.CatalogSectionView(modifier, section, handler, onSelect, onChange,
                            onEvent, content, changed, defaults, composer, intValue);
                }
        }
    }
}
