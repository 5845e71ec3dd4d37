// Stand-in for the Yandex Mobile Ads SDK's obfuscated layout helper pu.e_2 (no registry serves the SDK): only d() is called.
package pu;

/** Called by app.impression.GlobalLayoutDispatcher on a global layout; with no ad view here there is nothing to lay out. */
public class e_2 {
    public void d() {
    }
}
