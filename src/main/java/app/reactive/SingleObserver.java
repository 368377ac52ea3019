package app.reactive;

import reactive.core.disposables.Disposable;

/**
 * Receives exactly one value or one error.
 */
public interface SingleObserver<T> {
    void onSuccess(T value);

    void onError(Throwable e);

    void onSubscribe(Disposable d);
}
