/*
 * Models in-app update actions as an abstract base with four data-free subclasses: Error,
 * InstallDismiss, ShowInstallDialog and UpdateConfirm. Each subclass hides its constructor and
 * exposes one INSTANCE. All four reach the base through the int constructor, which delegates to
 * the private no-arg one.
 */
package ru.fendatra.in_app_update.mvi;

import app.ui4.MviAction;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class InAppUpdateAction implements MviAction {

    @StabilityInferred(parameters = 1)
    public static final class Error extends InAppUpdateAction {
        public static final Error INSTANCE = new Error();

        private Error() {
            // Any int would do here, because the base constructor ignores its argument.
            super(0);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class InstallDismiss extends InAppUpdateAction {
        public static final InstallDismiss INSTANCE = new InstallDismiss();

        private InstallDismiss() {
            super(0);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ShowInstallDialog extends InAppUpdateAction {
        public static final ShowInstallDialog INSTANCE = new ShowInstallDialog();

        private ShowInstallDialog() {
            super(0);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UpdateConfirm extends InAppUpdateAction {
        public static final UpdateConfirm INSTANCE = new UpdateConfirm();

        private UpdateConfirm() {
            super(0);
        }
    }

    /**
     * Holds no logic and is reached only through the int overload below.
     */
    private InAppUpdateAction() {
    }

    /**
     * The marker is never read or stored. It only gives subclasses a non-private constructor to
     * call with super(0).
     */
    public InAppUpdateAction(int marker) {
        this();
    }
}
