/*
 * Adds no members; it only inherits Presenter's lifecycle-bound subscription handling.
 */
package com.prinolor.pdl.mvp.presenter;

public final class CartPresenter extends Presenter {
}
