package com.evtetec.wdpro.profile_ui.mvp;

import com.squareup.otto.Bus;

import com.google.common.base.Preconditions;

/**
 * Base presenter that keeps a reference to the attached view and can register
 * itself on the event bus.
 *
 * @param <BV> type of the attached view
 */
public class BasePresenter<BV extends BaseView> {

    public final Bus bus;
    public BV view;

    public BasePresenter(Bus bus) {
        this.bus = bus;
    }

    /**
     * Rejects a null view. Only detachView clears it.
     */
    public void attachView(BV mvpView) {
        Preconditions.checkNotNull(mvpView, "view to be attached must not be null");
        this.view = mvpView;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The view is null before attachView and after detachView, so check this before using it.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Subscribes this presenter on the Otto bus. Pair each call with unregister.
     */
    public void register() {
        bus.register(this);
    }

    public void unregister() {
        bus.unregister(this);
    }

    public void init() {
        if (!isViewAttached()) {
        }
    }
}
