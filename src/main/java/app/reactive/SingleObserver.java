/*
 * Callbacks for a single result: the value or an error, plus its RxJava Disposable.
 */
package app.reactive;

import io.reactivex.rxjava3.disposables.Disposable;

public interface SingleObserver<T> {
    void onSuccess(T value);

    void onError(Throwable e);

    void onSubscribe(Disposable d);
}
