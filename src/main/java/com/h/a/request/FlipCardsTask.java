package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.SignInfoDetailResult;

/**
 * Pairs FlipCardsRequest with the SignInfoDetailResult response type.
 */
public class FlipCardsTask extends ApiRequest<SignInfoDetailResult> {

    public FlipCardsTask(FlipCardsRequest params, b<SignInfoDetailResult> listener, a errorListener) {
        super(params, listener, errorListener);
    }
}
