/*
 * Takes a list of banner pages from a network observer and sets up the fragment's banner with it.
 * The banner auto-plays every 3000 ms with a gallery-style page transformer and a scale animation,
 * then starts. Each page is bound through a BannerImageHolder built with this consumer, and clicks
 * go to BannerClickHandler2.INSTANCE. Completion and errors are ignored.
 */
package app.groupbuy.ui;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.prinolor.pdl.R;
import com.prinolor.pdl.utils.GalleyPageTransformer;

import app.net.observer.Observer;

import java.util.List;

public final class BannerConsumer implements Observer {
    public final MerchantsFragment owner;

    public BannerConsumer(MerchantsFragment owner) {
        this.owner = owner;
    }

    // BannerImageHolder reads the fragment as its owner's host.
    public MerchantsFragment getHost() {
        return this.owner;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        List t = (List) o;
        // A null lookup means no banner view is available, and the response is then dropped.
        if ((Banner)owner._$_findCachedViewById(R.id.banner) != null) {
            ((Banner)owner._$_findCachedViewById(R.id.banner)).setAutoPlay(true).setPageTransformer(false, new GalleyPageTransformer()).setBannerAnimation(Transformer.Scale).setDelayTime(3000).setPages(t, new BannerImageHolder<>(this)).setOnBannerClickListener(BannerClickHandler2.INSTANCE).start();
        }

    }
}
