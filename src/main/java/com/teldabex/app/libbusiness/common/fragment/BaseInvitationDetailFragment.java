/*
 * Base for invitation detail screens: holds the invitation level being shown, th1 by default, and
 * makes subclasses accept any number of totals.
 */
package com.teldabex.app.libbusiness.common.fragment;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseInvitationDetailFragment extends RootFragment {

    protected InvitationLevel whoInvitation = InvitationLevel.th1;

    public enum InvitationLevel {
        th1, th2, th3
    }

    protected abstract void onTotalCount(int... values);
}
