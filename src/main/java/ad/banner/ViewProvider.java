/*
 * Function from a Context that passes a stored view and the context to one of eight view routines
 * chosen by kind. Kinds 0 through 6 each name a routine, and any other kind goes to
 * selectBannerView. Each call returns whatever the chosen routine returns.
 */
package ad.banner;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Функция от Context, выбираемая по kind; передаёт сохранённую view в соответствующий обработчик.
 */
public final class ViewProvider implements Function1 {

    public final int kind;
    public final View view;

    public ViewProvider(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    /**
     * The argument is cast to Context, so a non-Context argument throws ClassCastException. A null
     * passes the cast and reaches the routine as null.
     */
    @Override
    public final Object invoke(Object context) {

        switch(this.kind) {
            case 0: {
                return AdBannerKt.resolveView(this.view, (Context)context);
            }
            case 1: {
                return AdViewFactoryKt.provideView(this.view, (Context)context);
            }
            case 2: {
                return AdBannerComposeKt.passthroughView(this.view, (Context)context);
            }
            case 3: {
                return NativeBannerAdViewKt.resolveView(this.view, (Context)context);
            }
            case 4: {
                return ViewProperty.wrapView(this.view, (Context)context);
            }
            case 5: {
                return ContextViewKt.contextAwareView(this.view, (Context)context);
            }
            case 6: {
                return SliderAdViewKt.attachContextView(this.view, (Context)context);
            }
            default:
                return SmallBannerAdViewKt.selectBannerView(this.view, (Context)context);
        }

    }
}
