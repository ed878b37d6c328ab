/*
 * Splits a fetched address list into two published values: any address marked as default goes to
 * the "/user/addressL_current" live data, and the whole list goes to "/user/addressL_list". With
 * no default address, or an empty list, null is published as the current address instead.
 */
package app.router.callback;

import com.prinolor.pdl.beans.Address;

import app.cache.TagCache;
import app.net.observer.Observer;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListObserver implements Observer<List<Address>> {

    @Override
    public void onNext(List<Address> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        boolean hasDefault = false;
        if (!result.isEmpty()) {
            Iterator it = result.iterator();

            while (it.hasNext()) {
                Address address = (Address) it.next();
                // The loop does not stop at the first match, so with defaults A then B both are
                // published and the held value ends as B.
                if (address.getSetDefault()) {
                    hasDefault = true;
                    Intrinsics.checkNotNullParameter(address, "address");
                    TagCache.<Address>getOrCreate("/user/addressL_current").publish(address);
                }
            }
        }

        // With no default address (or none at all) the current one is cleared.
        if (!hasDefault) {
            TagCache.<Address>getOrCreate("/user/addressL_current").publish(null);
        }
        // The full list is published even when empty, after the current address has been set or
        // cleared.
        TagCache.<List<Address>>getOrCreate("/user/addressL_list").publish(result);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
