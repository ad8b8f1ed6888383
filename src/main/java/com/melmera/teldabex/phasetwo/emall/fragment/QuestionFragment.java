/*
 * Reuses SimpleQuestionFragment and supplies the fixed id 4 through its setid override.
 */
package com.melmera.teldabex.phasetwo.emall.fragment;

import com.teldabex.app.libbusiness.common.fragment.simple.SimpleQuestionFragment;

public class QuestionFragment  extends SimpleQuestionFragment {

    @Override
    protected int setid() {
        return 4;
    }
}
