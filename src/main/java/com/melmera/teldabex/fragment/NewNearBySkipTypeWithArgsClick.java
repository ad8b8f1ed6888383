/*
 * Dialog button callback carrying a type and a title fixed when create is called. On click it
 * passes both, followed by the dialog and the pressed action, to the fragment's onContinueWeb.
 * Each distinct type and title pair needs its own instance.
 */
package com.melmera.teldabex.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class NewNearBySkipTypeWithArgsClick implements MaterialDialog.SingleButtonCallback {
    private final String type;
    private final NewNearByFragment fragment;
    private final String title;

    private NewNearBySkipTypeWithArgsClick(NewNearByFragment newNearByFragment, String type, String title) {
        this.fragment = newNearByFragment;
        this.type = type;
        this.title = title;
    }

    public static MaterialDialog.SingleButtonCallback create(NewNearByFragment newNearByFragment, String type, String title) {
        return new NewNearBySkipTypeWithArgsClick(newNearByFragment, type, title);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Type comes before title here, in the same order the constructor takes them.
        this.fragment.onContinueWeb(this.type, this.title, dialog, which);
    }
}
