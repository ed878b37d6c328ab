package com.prinolor.pdl.mvp.presenter;

public final class UserPresenter extends Presenter {
}
