/*
 * Empty abstract base for the quick-test start screen; it adds nothing to RootFragment.
 */
package com.teldabex.app.libbusiness.common.fragment.test;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseStartQuickTestFragment extends RootFragment{
}
