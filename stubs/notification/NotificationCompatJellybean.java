// Stands in for androidx.core.app.NotificationCompatJellybean, a package-private class of AndroidX
// core that the app cannot call: the two helpers the inlined notification builder uses are written
// out here under their names in that class.
package notification;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.core.app.RemoteInput;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class NotificationCompatJellybean {

    private NotificationCompatJellybean() {
    }

    /** Keeps each non-null action extras bundle under its index; null when there is none. */
    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> actionExtrasList) {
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
    public static Bundle[] toBundleArray(RemoteInput[] remoteInputs) {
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
