/*
 * Wraps one of three composable calls, chosen by $id, as a Function2 that takes a Composer and an
 * int. Each call receives the shared modifier, style and packedValue plus three fields whose roles
 * depend on the target, followed by changed, defaults and the two invoke arguments. The second
 * constructor always sets $id to 0 and fills the fields for ClickableText; the first accepts any
 * id and fits the two card cases.
 */
package ui.button3;

import e2.v_2;

import i3.r0_2;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final int $id;
    public final androidx.compose.ui.Modifier modifier;
    public final Object first;
    public final r0_2 style;
    public final Object second;
    public final long packedValue;
    public final Object third;
    public final int changed;
    public final int defaults;

    /**
     * second is typed ButtonShape here, as the card branches expect; with id 0, invoke would cast
     * this ButtonShape to String, which throws unless second is null.
     */
    public TextLambda(androidx.compose.ui.Modifier modifier, Object first, r0_2 style, shapes.ButtonShape second, long packedValue,
            kotlin.jvm.functions.Function1 third, int changed, int defaults, int id) {
        $id = id;
        this.modifier = modifier;
        this.first = first;
        this.style = style;
        this.second = second;
        this.packedValue = packedValue;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The String comes third and style fourth in this parameter list, unlike the first
     * constructor, but each still lands in its named field.
     */
    public TextLambda(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 first, String second, r0_2 style, long packedValue, v_2 third,
            int changed, int defaults) {
        $id = 0;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.style = style;
        this.packedValue = packedValue;
        this.third = third;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any id other than 0 or 1 reaches the TileCard branch.
        switch ($id) {
            case 0:
                {
                    // ClickableText gets first as its action and the v_2 in third after style and
                    // packedValue.
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.first;
                    String text = (String) this.second;
                    v_2 color = (v_2) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return ClickableTextKt.ClickableText(modifier, action, text, style, packedValue, color, changed,
                            defaults, composer, intValue);
                }
            case 1:
                {
                    // BannerCard and TileCard share one layout: data in first, a ButtonShape in
                    // second and a Function1 in third.
                    bannermodel.BannerData banner = (bannermodel.BannerData) this.first;
                    shapes.ButtonShape shape = (shapes.ButtonShape) this.second;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return cardui.BannerCardKt.BannerCard(modifier, banner, style, shape, packedValue, onSelect,
                            changed, defaults, composer, intValue);
                }
            default:
                {
                    tilemodel.TileData tile = (tilemodel.TileData) this.first;
                    shapes.ButtonShape shape = (shapes.ButtonShape) this.second;
                    kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.third;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    int intValue = (Integer) o1;
                    return cardui.TileCardKt.TileCard(modifier, tile, style, shape, packedValue, onSelect, changed,
                            defaults, composer, intValue);
                }
        }
    }
}
