/*
 * Network observer that fills the host fragment's banner carousel with the list it receives. Only
 * onNext does work, and it takes the payload as a list of pages. Completion and errors are
 * ignored, so a failed load leaves the banner as it was.
 */
package app.groupbuy.ui;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.GalleyPageTransformer;

import app.net.observer.Observer;

import java.util.List;

public final class BannerObserver implements Observer {
    public final HomeFragment2 host;

    public BannerObserver(HomeFragment2 homeFragment) {
        this.host = homeFragment;
    }

    @Override // app.net.observer.Observer
    public void onComplete() {
    }

    @Override // app.net.observer.Observer
    public void onError(Throwable th) {
    }

    @Override // app.net.observer.Observer
    public void onNext(Object obj) {
        List list = (List) obj;
        // The lookup returns null once the host's view is gone, so a late result is dropped.
        // Otherwise the pages autoplay with a 3000 ms delay and a scale animation, and clicks go
        // to the shared handler.
        if (((Banner) this.host._$_findCachedViewById(R.id.banner)) != null) {
            ((Banner) this.host._$_findCachedViewById(R.id.banner)).setAutoPlay(true).setPageTransformer(false, new GalleyPageTransformer()).setBannerAnimation(Transformer.Scale).setDelayTime(3000).setPages(list, new BannerHolder<>(this)).setOnBannerClickListener(BannerClickHandler.instance).start();
        }
    }
}
