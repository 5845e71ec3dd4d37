package feedback;

import app.di4.d_2;
import java.util.LinkedHashMap;
import modules.FeedbackModule;

public final class CollectionFactory implements d_2 {

    public final FeedbackModule owner;
    public final int kind;

    public CollectionFactory(FeedbackModule owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                // Dereferencing owner makes a null module fail here with a NullPointerException.
                this.owner.getClass();
                return new CopyrightHolder();
            case 1:
                this.owner.getClass();
                return new LinkedHashMap();
            default:
                this.owner.getClass();
                return new LinkedHashMap();
        }
    }
}
