/*
 * Fragment base that adds snackbar messages and a loading toggle to BaseFragment. Callers register
 * up to three views through the init methods. The one-argument snackbar methods anchor to the
 * registered snackbar view and throw if none was set. The two-argument ones take the anchor view
 * directly. showLoading swaps visibility between the registered loading and form views.
 */
package com.zenrotix.mvp.easy;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.zenrotix.mvp.core.BaseFragment;

public abstract class EasyFragment<V extends EasyView, P> extends BaseFragment<V, P> implements EasyView {
    private View formView;
    private View loadingView;
    private View snackbarView;

    public void initFormView(View view){
        this.formView=view;
    }

    public void initLoadingView(View loadingView){
        this.loadingView=loadingView;
    }

    public void initSnackbarView(View snackbarView){
        this.snackbarView=snackbarView;
    }

    public void longSnackbar(final View view, final String msg) {
        // The given view anchors the snackbar, so null is rejected before Snackbar.make is called.
        if (view == null) {
            throw new RuntimeException("View cannot be empty");
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

    public void longSnackbar(final String msg) {
        if (snackbarView == null) {
            throw new RuntimeException("Please call 'initSnackbarView' initializer snackbarView");
        }
        Snackbar.make(snackbarView, msg, Snackbar.LENGTH_LONG).show();
    }

    public void shortSnackbar(final View view, final String msg) {
        if (view == null) {
            throw new RuntimeException("View cannot be empty");
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }


    public void shortSnackbar(final String msg) {
        if (snackbarView == null) {
            throw new RuntimeException("Please call 'setSnackbarView' initializer snackbarView");
        }
        Snackbar.make(snackbarView, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Does nothing unless a loading view was registered; the form view is optional, e.g.
     * showLoading(true) leaves loading VISIBLE and form GONE, and false reverses both.
     */
    public void showLoading(boolean loading) {
        if(loadingView!=null){
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
                if(formView!=null) formView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.GONE);
                if(formView!=null) formView.setVisibility(View.VISIBLE);
            }
        }
    }
}
