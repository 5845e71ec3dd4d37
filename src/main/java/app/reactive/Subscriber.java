/*
 * Observer contract receiving a subscription handle, items, completion or an error.
 */
package app.reactive;

import disposables.b_2;

public interface Subscriber {
    void onSubscribe(b_2 d);

    void onNext(Object t);

    void onComplete();

    void onError(Throwable e);
}
