/*
 * Base for models that keeps the presenter set during BasePresenter.attachView.
 */
package com.zenrotix.mvp.core;

import android.support.annotation.NonNull;

public abstract class BaseModel<P> {
    private P presenter;

    public void setPresenter(@NonNull P presenter){
        this.presenter=presenter;
    }
}
