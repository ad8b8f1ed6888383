/*
 * Presenter base where attachView stores the view, builds the model through createModel and links
 * the model back to this presenter; a null model throws.
 */
package com.zenrotix.mvp.core;

import android.support.annotation.NonNull;

public abstract class BasePresenter<M extends BaseModel,V> {
    protected M model;
    protected V view;

    public abstract M createModel();

    public void attachView(@NonNull V view){
        this.view=view;
        model=createModel();
        if(model==null){
            throw new RuntimeException("you need add a model");
        }
        model.setPresenter(this);
    }
}
