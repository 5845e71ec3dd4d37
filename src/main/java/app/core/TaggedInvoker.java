/*
 * Adapts one unary block to a two-argument call whose meaning depends on implId. Most ids cast the
 * arguments to a Composer or ContentScope plus an Integer changed value, then pass them with block
 * to a screen's content function. Ids 6, 13–15, 17, 20, 22, 25 and the default pass an Integer
 * index and a String to a click or selection handler, and id 21 takes the String first. Ids 0 and
 * 3 call block themselves.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.layout.LayoutInput;
import app.layout.LayoutResult;
import app.scope.ContentScope;
import app.ui.badge.BadgeKt;
import app.ui.banner.BannerKt;
import app.ui.card.CardKt;
import app.ui.chip.ChipKt;
import app.ui.dialog.DialogKt;
import app.ui.drawer.DrawerKt;
import app.ui.footer.FooterKt;
import app.ui.grid.GridKt;
import app.ui.header.HeaderKt;
import app.ui.list.ListKt;
import app.ui.menu.MenuKt;
import app.ui.panel.PanelKt;
import app.ui.picker.PickerKt;
import app.ui.row.RowKt;
import app.ui.sheet.SheetKt;
import app.ui.slider.SliderKt;
import app.ui.slider.SliderLabelsKt;
import app.ui.tabs.TabsKt;
import app.ui.tile.TileKt;
import app.ui.toolbar.ToolbarKt;
import app.coroutines7.Unit;

/**
 * One Function2 whose behaviour implId selects. block is either invoked directly or handed to
 * the selected function.
 */
public final class TaggedInvoker implements Function2 {
    public final int implId;
    public final Function1 block;

    /**
     * The constructor takes the block first and the id second.
     */
    public TaggedInvoker(Function1 unaryFunction, int i) {
        this.implId = i;
        this.block = unaryFunction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch casts its arguments without checks: a wrong type throws ClassCastException,
        // and a null Integer throws NullPointerException when unboxed.
        switch (this.implId) {
            case 0:
                {
                    // second is only type-checked as Unit; block receives first alone, and the
                    // call always yields Unit.INSTANCE, discarding block's result.
                    Unit unit = (Unit) second;
                    this.block.invoke(first);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ContentScope scope = (ContentScope) first;
                    // Unboxing here means a null changed argument fails before the content
                    // function runs.
                    int changed = (Integer) second;
                    // ContentScope ids pass block, the scope and the unboxed changed value to that
                    // screen's scopedContent and return its result.
                    return BannerKt.scopedContent(this.block, scope, changed);
                }
            case 2:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // Composer ids hand block, the composer and the unboxed changed value to that
                    // screen's content function, returning its result.
                    return CardKt.content(this.block, composer, changed);
                }
            case 3:
                {
                    // The Integer second argument is unboxed and discarded; layout depends on
                    // first alone, and block's result must be a LayoutResult.
                    LayoutInput input = (LayoutInput) first;
                    ((Integer) second).intValue();
                    return (LayoutResult) this.block.invoke(input);
                }
            case 4:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ChipKt.content(this.block, composer, changed);
                }
            case 5:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return DialogKt.content(this.block, composer, changed);
                }
            case 6:
                // Click-style ids pass first as the Integer index and second as the String,
                // followed by block.
                return DrawerKt.onItemClick((Integer) first, (String) second, this.block);
            case 7:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return FooterKt.content(this.block, composer, changed);
                }
            case 8:
                {
                    ContentScope scope = (ContentScope) first;
                    int changed = (Integer) second;
                    return GridKt.scopedContent(this.block, scope, changed);
                }
            case 9:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return HeaderKt.content(this.block, composer, changed);
                }
            case 10:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return ListKt.content(this.block, composer, changed);
                }
            case 11:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return MenuKt.content(this.block, composer, changed);
                }
            case 12:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return PanelKt.content(this.block, composer, changed);
                }
            case 13:
                // Ids 13, 14 and 15 all route to the picker with the same argument order,
                // differing only in the handler: click, selection or change.
                return PickerKt.onItemClick((Integer) first, (String) second, this.block);
            case 14:
                return PickerKt.onItemSelected((Integer) first, (String) second, this.block);
            case 15:
                return PickerKt.onItemChanged((Integer) first, (String) second, this.block);
            case 16:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return SheetKt.content(this.block, composer, changed);
                }
            case 17:
                // Slider labels have their own click handler, separate from the
                // SliderKt.onItemClick used by id 20.
                return SliderLabelsKt.onItemClick((Integer) first, (String) second, this.block);
            case 18:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return SliderKt.content(this.block, composer, changed);
                }
            case 19:
                {
                    ContentScope scope = (ContentScope) first;
                    int changed = (Integer) second;
                    // Id 19 shares SliderKt with id 18 but takes a ContentScope and calls
                    // scopedContent.
                    return SliderKt.scopedContent(this.block, scope, changed);
                }
            case 20:
                return SliderKt.onItemClick((Integer) first, (String) second, this.block);
            case 21:
                {
                    // Id 21 reverses the pair: first is the String label and second the Integer,
                    // which TabsKt.onItemClick still receives index first.
                    String label = (String) first;
                    return TabsKt.onItemClick((Integer) second, label, this.block);
                }
            case 22:
                return TabsKt.onItemSelected((Integer) first, (String) second, this.block);
            case 23:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    return TileKt.content(this.block, composer, changed);
                }
            case 24:
                {
                    ContentScope scope = (ContentScope) first;
                    int changed = (Integer) second;
                    return ToolbarKt.scopedContent(this.block, scope, changed);
                }
            case 25:
                return ToolbarKt.onItemClick((Integer) first, (String) second, this.block);
            case 26:
                {
                    ContentScope scope = (ContentScope) first;
                    int changed = (Integer) second;
                    return BadgeKt.scopedContent(this.block, scope, changed);
                }
            case 27:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // Row appears under id 27, id 28 and the default, covering composer content,
                    // scoped content and clicks.
                    return RowKt.content(this.block, composer, changed);
                }
            case 28:
                {
                    ContentScope scope = (ContentScope) first;
                    int changed = (Integer) second;
                    return RowKt.scopedContent(this.block, scope, changed);
                }
            // Every id not listed above, including negative values and any value above 28, lands
            // here and is treated as a row click.
            default:
                return RowKt.onItemClick((Integer) first, (String) second, this.block);
        }
    }
}
