package app.cache;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedLiveData<T> extends MutableLiveData<T> {

    /**
     * Created by TagCache, which keeps one instance per tag.
     */
    public TaggedLiveData(String tag) {
        super();
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    /**
     * Observes for the whole run of the app, with no lifecycle: the setter sees every value.
     */
    public final void register(Observer<? super T> observer) {
        observeForever(observer);
    }

    /** Sets the value at once on the main thread, and posts it to the main thread elsewhere. */
    public final void publish(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

}
