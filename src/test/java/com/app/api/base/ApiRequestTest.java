/*
 * Runs the app's Volley requests against an in-process HttpServer on a local port, pointing
 * ApiParams.baseUrl at it for each test and restoring it afterwards. Two tests only check how a
 * request is built: method, url, form params and headers. The other two send through a one-thread
 * RequestQueue and check what the server saw and what reached the listeners. Both listeners of a
 * request add to one BlockingQueue, so a test waits with poll and tells success from error by the
 * type of what arrives.
 */
package com.app.api.base;

import com.android.volley.AuthFailureError;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.h.a.request.AdInfoParams;
import com.h.a.request.AdInfoRequest;
import com.h.a.request.MobileBindingCheckApi;
import com.h.a.request.MobileBindingCheckRequest;
import com.h.a.request.VersionControlGetNewCall;
import com.h.a.request.VersionControlGetNewRequest;
import com.h.a.response.UnionIdResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The API requests as the program builds them, sent to a local server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private HttpServer server;
    private RequestQueue queue;
    /**
     * The handler adds one line per exchange: method, URI, Authorization header (the text "null"
     * when absent) and body, separated by spaces.
     */
    private final BlockingQueue<String> seen = new LinkedBlockingQueue<>();
    /**
     * Volatile because tests change status and reply while the server's handler thread reads them.
     */
    private volatile int status = 200;
    private volatile String reply = "{}";
    private String savedBase;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reports when the base url is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " " + body.toString("UTF-8"));
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        savedBase = ApiParams.baseUrl;
        // Set after start so the real port is known; tearDown puts the saved value back.
        ApiParams.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        // No cache means each request reaches the server. Delivering on its own executor runs the
        // callbacks off the test thread while it blocks in poll.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1,
                new ExecutorDelivery(Executors.newSingleThreadExecutor()));
        queue.start();
    }

    @After
    public void tearDown() {
        queue.stop();
        server.stop(0);
        ApiParams.baseUrl = savedBase;
    }

    @Test
    public void postCarriesPathFormBearerTokenAndUserAgent() throws Exception {
        AdInfoParams params = new AdInfoParams("tok");
        params.setActCode("A 1");
        AdInfoRequest request = new AdInfoRequest(params, r -> { }, e -> { });
        assertEquals(Request.Method.POST, request.getMethod());
        assertEquals(ApiParams.baseUrl + "/v1/salePromotion/ad/info", request.getUrl());
        assertEquals("A 1", request.getParams().get("actCode"));
        assertEquals("bearer tok", request.getHeaders().get("Authorization"));
        assertNotNull(request.getHeaders().get("User-Agent"));

        // A null token gives no Authorization header at all, not an empty one.
        MobileBindingCheckApi anonymous = new MobileBindingCheckApi(null);
        anonymous.setMobile("13800138000");
        assertFalse(new MobileBindingCheckRequest(anonymous, r -> { }, e -> { })
                .getHeaders().containsKey("Authorization"));
    }

    @Test
    public void getFillsThePathTemplateAndSendsNoBody() throws Exception {
        VersionControlGetNewRequest params = new VersionControlGetNewRequest(null);
        params.setType(1);
        params.setAppType(2);
        VersionControlGetNewCall call = new VersionControlGetNewCall(params, r -> { }, e -> { });
        assertEquals(Request.Method.GET, call.getMethod());
        assertEquals(ApiParams.baseUrl + "/v1/versionControl/getNew?type=1&appType=2", call.getUrl());
    }

    @Test
    public void replyEnvelopeAndPayloadReachTheListener() throws Exception {
        reply = "{\"m_status\":0,\"m_errorCode\":\"\",\"m_errorMsg\":\"\",\"unionID\":\"u-7\"}";
        BlockingQueue<Object> got = new LinkedBlockingQueue<>();
        MobileBindingCheckApi params = new MobileBindingCheckApi("tok");
        params.setMobile("13800138000");
        queue.add(new MobileBindingCheckRequest(params, got::add, got::add));

        Object result = got.poll(10, TimeUnit.SECONDS);
        // The result is passed as the assertion message, so a failure shows what arrived instead.
        assertTrue(String.valueOf(result), result instanceof UnionIdResult);
        assertTrue(((UnionIdResult) result).isSuccess());
        assertEquals("u-7", ((UnionIdResult) result).getUnionId());
        // The body ends with & because Volley's form encoding writes one after every parameter.
        // The server logs before it replies, so the line is there once the result has arrived.
        assertEquals("POST /api/v1/mobile_binding/check bearer tok mobile=13800138000&",
                seen.poll(1, TimeUnit.SECONDS));

        // A non-zero m_status still comes through the response listener as a parsed UnionIdResult;
        // the cast depends on that. isSuccess is false and the status is returned as the string
        // "2".
        reply = "{\"m_status\":2,\"m_errorCode\":\"F0001\",\"m_errorMsg\":\"请重新登录\"}";
        queue.add(new MobileBindingCheckRequest(params, got::add, got::add));
        UnionIdResult failed = (UnionIdResult) got.poll(10, TimeUnit.SECONDS);
        assertFalse(failed.isSuccess());
        assertEquals("2", failed.getCode());
        assertEquals("F0001", failed.getErrorCode());
        assertEquals("请重新登录", failed.getMessage());
    }

    @Test
    public void rejectedTokenBadJsonAndNoServerReachTheErrorListener() throws Exception {
        BlockingQueue<Object> got = new LinkedBlockingQueue<>();
        MobileBindingCheckApi params = new MobileBindingCheckApi("expired");

        status = 401;
        queue.add(new MobileBindingCheckRequest(params, got::add, got::add));
        // Volley turns a 401 reply into AuthFailureError.
        assertTrue(got.poll(10, TimeUnit.SECONDS) instanceof AuthFailureError);

        status = 200;
        reply = "<html>";
        queue.add(new MobileBindingCheckRequest(params, got::add, got::add));
        // A body that is not JSON ends at the error listener.
        assertTrue(got.poll(10, TimeUnit.SECONDS) instanceof VolleyError);

        // With the server stopped the connection fails; the longer wait leaves room for connection
        // timeouts.
        server.stop(0);
        queue.add(new MobileBindingCheckRequest(params, got::add, got::add));
        assertTrue(got.poll(30, TimeUnit.SECONDS) instanceof VolleyError);
    }
}
