/*
 * Click listener that hands its stored info and link handler, plus the clicked view, to a banner
 * click routine. Kind 0 uses onBannerClick and anything else uses handleExternalLinkClick.
 */
package ad.banner;

import android.view.View;

import ui.externallink.ExternalLinkHandler;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final AdFoxInfo info;
    public final ExternalLinkHandler handler;

    @Override
    public final void onClick(View view) {
        // The break keeps kind 0 from also running the default branch's handler.
        switch (kind) {
            case 0:
                NativeBannerAdViewKt.onBannerClick(info, handler, view);
                break;
            default:
                SmallBannerAdViewKt.handleExternalLinkClick(info, handler, view);
        }
    }

    public ClickListenerAdapter(AdFoxInfo fox, ExternalLinkHandler handler, int kind) {
        super();
        this.kind = kind;
        this.info = fox;
        this.handler = handler;
    }

}
