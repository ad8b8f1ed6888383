package com.h.a.request;

import com.a.a.n.a;
import com.a.a.n.b;
import com.h.a.base.ApiRequest;
import com.h.a.response.SignFlipResult;

/**
 * Pairs FlipCardsGetRequest with the SignFlipResult response type.
 */
public class FlipCardsGetTask extends ApiRequest<SignFlipResult> {

    public FlipCardsGetTask(FlipCardsGetRequest params, b<SignFlipResult> listener, a errorListener) {
        super(params, listener, errorListener);
    }
}
