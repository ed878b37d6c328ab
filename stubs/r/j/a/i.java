// Stands in for androidx.core.app.NotificationCompatJellybean (minified name r.j.a.i), a
// package-private class of AndroidX core: its two helpers are written out here.
package r.j.a;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.RemoteInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class i {

    private i() {
    }

    /** Keeps each non-null action extras bundle under its index; null when there is none. */
    public static SparseArray<Bundle> a(List<Bundle> actionExtrasList) {
        SparseArray<Bundle> actionExtrasMap = null;
        for (int index = 0; index < actionExtrasList.size(); index++) {
            Bundle actionExtras = actionExtrasList.get(index);
            if (actionExtras != null) {
                if (actionExtrasMap == null) {
                    actionExtrasMap = new SparseArray<>();
                }
                actionExtrasMap.put(index, actionExtras);
            }
        }
        return actionExtrasMap;
    }

    /** One bundle per remote input; null in, null out. */
    public static Bundle[] b(RemoteInput[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[remoteInputs.length];
        for (int index = 0; index < remoteInputs.length; index++) {
            RemoteInput remoteInput = remoteInputs[index];
            Bundle bundle = new Bundle();
            bundle.putString("resultKey", remoteInput.getResultKey());
            bundle.putCharSequence("label", remoteInput.getLabel());
            bundle.putCharSequenceArray("choices", remoteInput.getChoices());
            bundle.putBoolean("allowFreeFormInput", remoteInput.getAllowFreeFormInput());
            bundle.putBundle("extras", remoteInput.getExtras());
            Set<String> allowedDataTypes = remoteInput.getAllowedDataTypes();
            if (allowedDataTypes != null && !allowedDataTypes.isEmpty()) {
                bundle.putStringArrayList("allowedDataTypes", new ArrayList<>(allowedDataTypes));
            }
            bundles[index] = bundle;
        }
        return bundles;
    }
}
