/*
 * Reuses SimpleEnvPicFragment as it is and adds no members of its own.
 */
package com.melmera.teldabex.phasetwo.merchants;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleEnvPicFragment;

public class EnvPicFragment extends SimpleEnvPicFragment {
}
