package com.zenrotix.mvp.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * MVP fragment: creates its presenter in onCreate and attaches itself to it as the view, which in
 * turn makes the presenter create its model.
 */
public abstract class BaseFragment<V, P> extends Fragment {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter) presenter).attachView(this);
        }
    }
}
