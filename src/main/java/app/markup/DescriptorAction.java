/*
 * Wraps one of two composable video renderers as a Function2. Their five arguments are stored up
 * front and forwarded with the composer and changed flags when Compose calls invoke. The kind
 * chosen at construction picks the renderer.
 */
package app.markup;

import app.compose.ui.VideoHeader;
import androidx.compose.runtime.Composer;
import app.screens.Screen;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class DescriptorAction implements Function2 {

    /**
     * 0 selects the video-with-controls renderer; every other value selects the cover image.
     */
    public final int kind;
    public final String name;
    public final Screen descriptor;
    public final String tag;
    public final String text;
    public final Function1 callback;


    public DescriptorAction(String name, Screen descriptor, String tag, String text, Function1 callback, int kind) {
        this.kind = kind;
        this.name = name;
        this.descriptor = descriptor;
        this.tag = tag;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // composer must be a Composer and changed an Integer, or the casts throw
        // ClassCastException at invocation rather than at construction.
        switch(kind){
            case 0 -> {
                return EmbedEvmeVioViewKt.renderVideoWithControls(
                        this.name, this.descriptor,
                        this.tag,
                        this.text, this.callback, (Composer) composer, (Integer) changed
                );
            }
            default -> {
                return VideoHeader.coverImage(
                        this.name,
                        this.descriptor,
                        this.tag, this.text, this.callback,
                        (Composer) composer, (Integer) changed);
            }
        }
    }

}
