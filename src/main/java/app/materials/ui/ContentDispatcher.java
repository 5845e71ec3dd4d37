/*
 * Holds fourteen captured arguments for one of two screen composables and forwards them when
 * Compose calls invoke with a Composer and an Integer of changed flags. Each constructor fixes
 * kind and the runtime types of the Object fields, and invoke casts those fields back on that
 * basis. For kind 0 owner is a ProductList, text a String and count an Integer. For kind 1 they
 * are a TagFeedState, a Function0 and a Function1.
 */
package app.materials.ui;

import app.dispatch5.TagFeedScreenKt;
import app.products.ProductList;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tagfeed3.TagFeedState;
import androidx.compose.ui.Modifier;

/**
 * Renders one of two screen contents selected by {@code kind}.
 */
public final class ContentDispatcher implements Function2 {
    /**
     * Is 1 when built from a TagFeedState and 0 when built from a ProductList; any value other
     * than 0 takes the TagFeedState branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final Object owner;
    public final Function1 block;
    public final Function3 first;
    /**
     * Typed as Object because kind 0 stores a String or Integer here, while kind 1 stores a
     * Function0 or Function1.
     */
    public final Object text;
    public final Object count;
    public final Function2 second;
    public final Function3 third;
    public final Function3 fourth;
    public final Function3 fifth;
    public final Function2 sixth;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ContentDispatcher(Modifier modifier, TagFeedState owner, Function1 block, Function3 first, Function0 text, Function1 count, Function2 second, Function3 third, Function3 fourth, Function3 fifth, Function2 sixth, int flagsA, int flagsB, int flagsC) {
        this.kind = 1;
        this.modifier = modifier;
        this.owner = owner;
        this.block = block;
        this.first = first;
        this.text = text;
        this.count = count;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    /**
     * The parameter order differs from the other constructor, for example second comes third here,
     * but each value lands in the field of the same name, so invoke can pass fields by name.
     */
    public ContentDispatcher(Modifier modifier, ProductList owner, Function2 second, Function1 block, String text, Function2 sixth, Function3 first, Integer count, Function3 third, Function3 fourth, Function3 fifth, int flagsA, int flagsB, int flagsC) {
        this.kind = 0;
        this.modifier = modifier;
        this.owner = owner;
        this.second = second;
        this.block = block;
        this.text = text;
        this.sixth = sixth;
        this.first = first;
        this.count = count;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                // arg1 is unboxed from Integer, so a null arg1 throws NullPointerException; a
                // mismatched kind and owner type throws ClassCastException at these casts.
                return MaterialsSectionKt.materialsSectionWithDefaults(modifier, (ProductList) owner, second, block, (String) text, sixth, first, (Integer) count, third, fourth, fifth, flagsA, flagsB, flagsC, (Composer) arg0, (int) (Integer) arg1);
            default:
                return TagFeedScreenKt.renderMaterialsScreen(modifier, (TagFeedState) owner, block, first, (Function0) text, (Function1) count, second, third, fourth, fifth, sixth, flagsA, flagsB, flagsC, (Composer) arg0, (int) (Integer) arg1);
        }
    }
}
