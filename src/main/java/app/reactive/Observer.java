/*
 * Callbacks for a stream: each value, an error, completion, and its RxJava Disposable.
 */
package app.reactive;

import io.reactivex.rxjava3.disposables.Disposable;

public interface Observer<T> {
    void onNext(T value);

    void onError(Throwable e);

    void onComplete();

    void onSubscribe(Disposable d);
}
