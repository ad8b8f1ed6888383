package stubserver;

import com.google.gson.JsonObject;

/** Test setup on the stand-in's data: the wallet fills only from outside payments (unpaid here), so tests credit it as the operator would. */
public final class TestWallet {

    private TestWallet() {
    }

    /** Credits the user behind the token and gives the account the pay password 123456. */
    public static synchronized void credit(String token, double amount) {
        JsonObject u = StubServer.db.t("users").get(StubServer.db.tokens.get(token));
        J.add(u, "availableBalance", amount);
        u.addProperty("payPassword", "123456");
    }
}
