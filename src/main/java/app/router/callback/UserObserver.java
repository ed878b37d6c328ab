/*
 * Puts a freshly fetched user into the cached login result in memory.
 */
package app.router.callback;

import com.prinolor.pdl.beans.LoginResult;
import com.prinolor.pdl.beans.User;

import app.config.LoginCache;
import app.net.observer.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UserObserver implements Observer<User> {
    
    @Override
    public void onNext(User user) {
        Intrinsics.checkNotNullParameter(user, "user");

        Intrinsics.checkNotNullParameter(user, "user");
        // The field is read directly rather than through getLoginResult, so if the result has not
        // yet been loaded from preferences the user is dropped; nothing is written back to
        // preferences.
        LoginResult result = LoginCache.loginResult;
        if (result != null) {
            result.setUser(user);
        }

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }
}
