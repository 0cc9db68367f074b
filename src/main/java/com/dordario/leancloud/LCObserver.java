package com.dordario.leancloud;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer that every LeanCloud query and save subscribes; subclasses give onNext and onError.
 */
public abstract class LCObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
