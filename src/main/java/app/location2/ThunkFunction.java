/*
 * No-argument function bound to one suggester model action by an index fixed at construction.
 * Index 0 clears the address, 1 loads, 2 detects the address and any other index clears the
 * warning. invoke returns whatever the chosen LocationSuggesterKt call returns.
 */
package app.location2;

import kotlin.jvm.functions.Function0;

import ru.x5.feature_location.location_suggester.mvi.SuggesterModel;

public final class ThunkFunction implements Function0 {
    public final int index;
    public final SuggesterModel model;

    public ThunkFunction(SuggesterModel suggesterModel, int i) {
        this.index = i;
        this.model = suggesterModel;
    }

    @Override
    public final Object invoke() {
        Object onClearAddress;
        switch (this.index) {
            case 0:
                onClearAddress = LocationSuggesterKt.onClearAddress(this.model);
                break;
            case 1:
                onClearAddress = LocationSuggesterKt.onLoad(this.model);
                break;
            case 2:
                onClearAddress = LocationSuggesterKt.onDetectAddress(this.model);
                break;
            // Any index other than 0, 1 and 2 lands here; e.g. 3 and 7 both clear the warning.
            default:
                onClearAddress = LocationSuggesterKt.onClearWarning(this.model);
                break;
        }
        return onClearAddress;
    }
}
