/*
 * Wraps an Android Context in an immutable field; either constructor produces the same kind of
 * holder.
 */
package startup;

import android.content.Context;

import app.div.template.Registry;

public final class AppContext
{

    public final Context context;

    public AppContext(Context context)
    {
        this.context = context;
    }


    public AppContext(Context context, Registry token)
    {
        this.context = context;
    }
}
