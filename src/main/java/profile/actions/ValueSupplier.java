/*
 * Puts one of two computations over a DefaultStateLogger behind the Function0 interface. An int
 * selector, fixed at construction, picks which one runs on each invoke call.
 */
package profile.actions;

import app.ui4.DefaultStateLogger;

import kotlin.jvm.functions.Function0;

import profile.personaldata.ui.PersonalDataScreen;

public final class ValueSupplier implements Function0 {
    // Selects which value this supplier produces in invoke()
    public final int type;
    public final DefaultStateLogger scope;

    public ValueSupplier(DefaultStateLogger viewModelScope, int i) {
        this.type = i;
        this.scope = viewModelScope;
    }

    @Override // callback.Function0
    public final Object invoke() {
        // A type of 0 yields ProfileScreenKt.mapToModel(scope); any other value, such as 1 or -1,
        // falls to default and yields PersonalDataScreen.createScope(scope).
        switch (this.type) {
            case 0:
                return ProfileScreenKt.mapToModel(this.scope);
            default:
                return PersonalDataScreen.createScope(this.scope);
        }
    }
}
