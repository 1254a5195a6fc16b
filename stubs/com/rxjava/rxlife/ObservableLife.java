// Stand-in for rxlife-rxjava3's ObservableLife: an Observable whose subscription ends when its owner is destroyed.
package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /** Subscribe on the main thread (the lifecycle is watched from there). */
    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<>(observer, owner.getLifecycle()));
    }

    private static class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver {
        private final Observer<? super T> downstream;
        private final Lifecycle lifecycle;
        private Disposable upstream;

        LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle) {
            this.downstream = downstream;
            this.lifecycle = lifecycle;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            upstream = d;
            // The stub adds the lifecycle observer on whatever thread onSubscribe runs, where
            // rxlife moves this to the main thread itself.
            lifecycle.addObserver(this);
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(@NonNull T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            lifecycle.removeObserver(this);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            lifecycle.removeObserver(this);
            downstream.onComplete();
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // The disposing event is fixed to ON_DESTROY here, while rxlife lets the caller pick
            // it.
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            lifecycle.removeObserver(this);
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
