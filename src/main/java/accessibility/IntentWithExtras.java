package accessibility;

import android.content.Intent;
import android.os.Bundle;

/**
 * Hält einen Intent inklusive Zusatz-Bundle vor.
 *
 * @param intent Ziel-Intent.
 * @param extras Zusätzliches Bundle.
 */
public final class IntentWithExtras {

    public final Bundle extras;

    public final Intent intent;

    /**
     * Both references are stored as given; null is not rejected.
     */
    public IntentWithExtras(Intent intent, Bundle extras) {
        this.intent = intent;
        this.extras = extras;
    }
}
