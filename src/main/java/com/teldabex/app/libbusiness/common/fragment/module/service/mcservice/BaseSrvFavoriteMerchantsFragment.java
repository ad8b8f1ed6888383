/*
 * Declares an abstract fragment on RootFragment that adds no members of its own.
 */
package com.teldabex.app.libbusiness.common.fragment.module.service.mcservice;

import com.teldabex.app.libbusiness.common.fragment.base.RootFragment;

public abstract class BaseSrvFavoriteMerchantsFragment extends RootFragment {
}
