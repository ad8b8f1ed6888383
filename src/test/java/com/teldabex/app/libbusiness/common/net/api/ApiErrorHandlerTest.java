/*
 * Robolectric checks of the shared ErrorHandler: which reply statuses it counts as success, and
 * which failures it passes to the listener held by the ApiServiceImpl singleton.
 */
package com.teldabex.app.libbusiness.common.net.api;

import com.android.volley.NoConnectionError;
import com.google.gson.Gson;
import com.h.a.response.UnionIdResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How the facades judge a reply and where failures are reported. */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    /**
     * Records which listener callbacks fired, in the order they fired.
     */
    private final List<String> reported = new ArrayList<>();

    @After
    public void tearDown() {
        // The listener is kept on the singleton, so it is cleared here to keep it from reaching
        // later tests.
        ApiServiceImpl.getInstance().setErrorListener(null);
    }

    @Test
    public void expiredTokenAndNetworkFailuresGoToTheSharedListener() {
        ApiServiceImpl.getInstance().setErrorListener(new ApiService.ErrorListener() {
            @Override
            public void onError(String message) {
                reported.add("error");
            }

            @Override
            public void onTokenError(String message) {
                reported.add("token");
            }
        });
        ApiServiceImpl.ErrorHandler handler = new ApiServiceImpl.ErrorHandler();
        Gson gson = new Gson();

        // Status 0 is success.
        assertTrue(handler.isSuccess(gson.fromJson("{\"m_status\":0}", UnionIdResult.class)));
        // Status 1 and a null reply are failures, yet neither is reported to the listener.
        assertFalse(handler.isSuccess(gson.fromJson("{\"m_status\":1,\"m_errorMsg\":\"x\"}", UnionIdResult.class)));
        assertFalse(handler.isSuccess(null));
        assertTrue(reported.isEmpty());

        // Status 2 is reported to the listener as a token error.
        assertFalse(handler.isSuccess(gson.fromJson("{\"m_status\":2}", UnionIdResult.class)));
        // A Volley no-connection error goes to onError.
        handler.createErrorListener().onErrorResponse(new NoConnectionError());
        assertEquals(List.of("token", "error"), reported);
    }
}
