/*
 * View type for EasyFragment; adds nothing to the ViewHost methods.
 */
package com.zenrotix.mvp.easy;

import com.zenrotix.mvp.core.ViewHost;

public interface EasyView extends ViewHost{}
