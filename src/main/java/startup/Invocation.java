/*
 * Adapts a DispatchLambda to Runnable so it can be handed to an executor; run invokes the action
 * once, and every mode value leads to that same call.
 */
package startup;

import app.graphics.DispatchLambda;

public final class Invocation implements Runnable
{
    public final DispatchLambda action;
    public final int mode;

    public Invocation(DispatchLambda action, int mode)
    {
        this.mode = mode;
        this.action = action;
    }


    @Override
    public final void run()
    {
        switch (mode) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                this.action.invoke();
                return;
            default:
            this.action.invoke();
        }
    }
}
