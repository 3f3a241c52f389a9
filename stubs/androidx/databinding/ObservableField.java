// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served here).
package androidx.databinding;

import java.io.Serializable;

/**
 * A value holder that notifies its callbacks when the value is replaced by a different one.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
