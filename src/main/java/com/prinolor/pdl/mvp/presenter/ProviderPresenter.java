package com.prinolor.pdl.mvp.presenter;

public final class ProviderPresenter extends Presenter {
}
