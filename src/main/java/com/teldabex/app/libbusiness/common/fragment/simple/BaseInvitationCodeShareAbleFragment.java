/*
 * Abstract fragment type that adds nothing to RootFragment; subclasses supply all behavior.
 */
package com.teldabex.app.libbusiness.common.fragment.simple;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseInvitationCodeShareAbleFragment extends RootFragment {
}
