/*
 * Observer contract for a source that only signals subscription and completion.
 */
package app.reactive;

import disposables.b_2;

public interface Sink {
    void onSubscribe(b_2 d);

    void onComplete();
}
