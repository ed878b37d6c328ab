// Stands in for androidx.lifecycle.MutableLiveData (minified name r.p.r_2): e is the minified
// observe, j the minified value setter.
package r.p;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class r_2<T> extends MutableLiveData<T> {

    public r_2() {
        super();
    }

    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** Sets the value at once on the main thread, and posts it to the main thread elsewhere. */
    public void j(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }
}
