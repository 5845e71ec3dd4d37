/*
 * Dispatches a two-argument Function2 call, taking a Composer and a boxed Integer changed value,
 * to one of twenty-seven composable targets chosen by variant. Each instance stores two captured
 * objects and two ints. invoke casts the objects to the types the chosen target expects and passes
 * both ints through unchanged, together with the composer and the unboxed changed value. The
 * constructors differ only in parameter order and declared types and all fill the same five
 * fields, so invoke depends only on the field values, not on which constructor built the instance.
 */
package commonui;

import app.ui.interaction.b2_2;

import java.util.List;

/**
 * Content lambdas capturing two values and two numbers; {@code variant} picks which one runs.
 */
public final class PairContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the case in invoke. Any value other than 0 to 25 runs the input form case, which
     * expects first as kotlin.jvm.functions.Function1 and second as inputmodel.InputState.
     */
    public final int variant;
    /**
     * First captured object, cast per variant. It is a Modifier in cases 4 to 7, 11, 12, 14 to 16,
     * 20, 21 and 25, a function type in cases 0, 1, 3, 18, 22 to 24 and the default, and a model
     * or state object in the rest.
     */
    public final Object first;
    /**
     * First int passed to the target. Most targets take it right after both objects, but header in
     * case 9 and scrollContent in case 19 take it between the two objects.
     */
    public final int firstNumber;
    /**
     * Second captured object. Cases 3, 22 and 23 pass it to their targets ahead of first.
     */
    public final Object second;
    /**
     * Second int. In every branch it follows both objects and firstNumber and comes just before
     * the composer.
     */
    public final int secondNumber;

    /**
     * second is declared as xo.e_2 here but stored in the Object field. Parameters come in the
     * order first, firstNumber, second, secondNumber, variant.
     */
    public PairContentLambda(Object first, int firstNumber, xo.e_2 second, int secondNumber, int variant) {
        this.variant = variant;
        this.first = first;
        this.firstNumber = firstNumber;
        this.second = second;
        this.secondNumber = secondNumber;
    }

    /**
     * General form with both objects before both ints. The caller must choose a variant whose
     * branch casts to the types supplied, because nothing checks them here.
     */
    public PairContentLambda(Object first, Object second, int firstNumber, int secondNumber, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    /**
     * The parameter order is second then first, yet each value lands in its named field. first
     * must be an kotlin.jvm.functions.Function2 for this overload.
     */
    public PairContentLambda(Object second, kotlin.jvm.functions.Function2 first, int firstNumber, int secondNumber, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    /**
     * A null changed value throws NullPointerException when unboxed. A capture of the wrong type
     * throws ClassCastException before any target runs. Every branch returns the target's result
     * directly.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only the variant field, fixed for the instance's lifetime, decides the branch.
        switch (variant) {
            case 0:
                {
                    // Both objects are Function2 slots here, passed in field order with both
                    // numbers.
                    kotlin.jvm.functions.Function2 first = (kotlin.jvm.functions.Function2) this.first;
                    kotlin.jvm.functions.Function2 second = (kotlin.jvm.functions.Function2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CommonViews.slotPair(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 1:
                {
                    // A Function0 in first and an Entry in second, passed to entry in field order.
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    sheetui.SheetModel.Entry second = (sheetui.SheetModel.Entry) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return sheetui.SheetViews.entry(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 2:
                {
                    // The RowModel goes in first and its Function0 action in second.
                    rowmodel.RowModel first = (rowmodel.RowModel) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return sheetui.SheetRowViews.row(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 3:
                {
                    // The Modifier is read from second and passed ahead of the Function2 from
                    // first, so an instance for this case must hold the Modifier in second.
                    androidx.compose.ui.Modifier second = (androidx.compose.ui.Modifier) this.second;
                    kotlin.jvm.functions.Function2 first = (kotlin.jvm.functions.Function2) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ru.x5.feature_materials.markup.ui.MarkupViews.markupContent(second, first, firstNumber, secondNumber, composer, intValue);
                }
            case 4:
                {
                    // Cases 4 to 7 share a layout: a Modifier in first and a model object in
                    // second, which differs per case.
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    badgemodel.Badge second = (badgemodel.Badge) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return badgeui.BadgeViews.badge(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 5:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    labelmodel.Label second = (labelmodel.Label) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return badgeui.LabelViews.label(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 6:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    chipui.Chip second = (chipui.Chip) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return chipui.ChipViews.chip(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 7:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    optionmodel.OptionState second = (optionmodel.OptionState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return optionui.OptionViews.option(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 8:
                {
                    // Filter state with its Function1 callback, in the same field layout case 17
                    // of the composable lambda class uses.
                    filtermodel.FilterState first = (filtermodel.FilterState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return filterui.FilterListViews.filterList(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 9:
                {
                    headermodel.Header first = (headermodel.Header) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The ints are interleaved with the objects here: firstNumber follows the
                    // Header and secondNumber follows the Function0.
                    return headerui.HeaderViews.header(first, firstNumber, second, secondNumber, composer, intValue);
                }
            case 10:
                {
                    // first must be a wz.e_2 and second a Function0 for message.
                    wz.e_2 first = (wz.e_2) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return messageui.MessageViews.message(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 11:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // Order data from the order feature's state goes in second, with the Modifier
                    // in first.
                    ru.x5.feature_recipe_order.order.mvi.OrderState.Data second = (ru.x5.feature_recipe_order.order.mvi.OrderState.Data) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return summaryui.SummaryViews.orderSummary(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 12:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // Like case 11 but with a Summary in second, and the call goes to summaryBlock
                    // instead of orderSummary.
                    summarymodel.Summary second = (summarymodel.Summary) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return summaryui.SummaryViews.summaryBlock(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 13:
                {
                    // GridState goes in first and its Function1 callback in second.
                    gridmodel.GridState first = (gridmodel.GridState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return gridui.GridViews.grid(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 14:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // Cases 14 and 15 both keep the Modifier in first. One holds a whole Gallery
                    // in second and the other a single GalleryItem.
                    gallery.Gallery second = (gallery.Gallery) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return galleryui.GalleryViews.gallery(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 15:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    galleryui.GalleryItem second = (galleryui.GalleryItem) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return galleryui.GalleryItemViews.galleryItem(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 16:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // second must be an e9.c0_2 for picture.
                    e9.c0_2 second = (e9.c0_2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return pictureui.PictureViews.picture(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 17:
                {
                    // SearchState goes in first and its Function1 callback in second.
                    searchmodel.SearchState first = (searchmodel.SearchState) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return searchui.SearchViews.search(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 18:
                {
                    // Here the Function1 callback comes first and the StepState second, and steps
                    // receives them in that order.
                    kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) this.first;
                    stepmodel.StepState second = (stepmodel.StepState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return stepui.StepViews.steps(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 19:
                {
                    b2_2 first = (b2_2) this.first;
                    kotlin.jvm.functions.Function1 second = (kotlin.jvm.functions.Function1) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Like case 9, the ints are interleaved: firstNumber after the b2_2 in first,
                    // and secondNumber after the Function1.
                    return scrollui.ScrollViews.scrollContent(first, firstNumber, second, secondNumber, composer, intValue);
                }
            case 20:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // second is a raw List. Element types are not checked by this cast, so a list
                    // holding the wrong elements still passes it.
                    List second = (List) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return tagui.TagListViews.tagList(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 21:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    tagmodel.Tag second = (tagmodel.Tag) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return tagui.TagViews.tag(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 22:
                {
                    // The b2_2 is read from second here, whereas case 19 reads its b2_2 from
                    // first. The same type sits in different fields depending on variant.
                    b2_2 second = (b2_2) this.second;
                    kotlin.jvm.functions.Function2 first = (kotlin.jvm.functions.Function2) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return columnui.ColumnViews.scrollColumn(second, first, firstNumber, secondNumber, composer, intValue);
                }
            case 23:
                {
                    // The ColumnState is read from second and passed ahead of the Function2 slot
                    // in first, mirroring case 22.
                    columnmodel.ColumnState second = (columnmodel.ColumnState) this.second;
                    kotlin.jvm.functions.Function2 first = (kotlin.jvm.functions.Function2) this.first;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return columnui.ColumnViews.stateColumn(second, first, firstNumber, secondNumber, composer, intValue);
                }
            case 24:
                {
                    // Both captures are Function0 actions, passed in field order.
                    kotlin.jvm.functions.Function0 first = (kotlin.jvm.functions.Function0) this.first;
                    kotlin.jvm.functions.Function0 second = (kotlin.jvm.functions.Function0) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return choiceui.ChoiceViews.choice(first, second, firstNumber, secondNumber, composer, intValue);
                }
            case 25:
                {
                    androidx.compose.ui.Modifier first = (androidx.compose.ui.Modifier) this.first;
                    // second must be an i3.g_2 for richText, with the Modifier in first.
                    i3.g_2 second = (i3.g_2) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return richtextui.RichTextViews.richText(first, second, firstNumber, secondNumber, composer, intValue);
                }
            default:
                {
                    // A Function1 in first and an InputState in second, passed in field order.
                    kotlin.jvm.functions.Function1 first = (kotlin.jvm.functions.Function1) this.first;
                    inputmodel.InputState second = (inputmodel.InputState) this.second;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return inputui.InputFormViews.inputForm(first, second, firstNumber, secondNumber, composer, intValue);
                }
        }
    }
}
