// Stands in for androidx.lifecycle.MutableLiveData (minified name r.p.r_2): j is the minified
// value setter.
package r.p;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class r_2<T> extends MutableLiveData<T> {

    public r_2() {
        super();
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
