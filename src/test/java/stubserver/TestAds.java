package stubserver;

import com.google.gson.JsonObject;

/** Test setup on the stand-in's data: the operator points the ads of a position at another picture. */
public final class TestAds {

    private TestAds() {
    }

    /** Gives the ads of the position this picture URL and returns the one they had. */
    public static synchronized String picture(String posCode, String url) {
        String old = null;
        for (JsonObject ad : StubServer.db.t("ads").by("posCode", posCode)) {
            old = J.s(ad, "adImgPath");
            ad.addProperty("adImgPath", url);
        }
        return old;
    }
}
