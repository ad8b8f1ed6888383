package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.SignInfoResult;

/**
 * Pairs FlipCardsLostRequest with the SignInfoResult response type.
 */
public class FlipCardsLostTask extends ApiRequest<SignInfoResult> {

    public FlipCardsLostTask(FlipCardsLostRequest params, b<SignInfoResult> listener, a errorListener) {
        super(params, listener, errorListener);
    }
}
