package com.melmera.teldabex.activity.life.weather;

import com.teldabex.app.libbusiness.common.config.UrlConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the weather service for the weather now in a city, by the city's weather code. Blocks on
 * the network, so it runs off the main thread.
 *
 * The service answers GET {weatherUrl}?cityCode=... with
 * {"m_status":0,"weather":{"temp":..,"tempF":..,"wind":..,"weather":..,"imageCode":..,"pm":..,"pm25":..}}.
 */
public class WeatherParser {

    public static String weatherUrl = UrlConfig.apiBase + "/v1/weather";

    private static final int TIMEOUT_MS = 10000;

    /** The weather of cityCode, or null for no code, a failed request or a reply without weather. */
    public WeatherInfo query(String cityCode) {
        if (cityCode == null || cityCode.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(weatherUrl + "?cityCode=" + cityCode).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return parse(body.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static WeatherInfo parse(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            JSONObject weather = reply.optJSONObject("weather");
            if (reply.optInt("m_status", -1) != 0 || weather == null) {
                return null;
            }
            return new WeatherInfo(weather.optString("temp"), weather.optString("tempF"),
                    weather.optString("wind"), weather.optString("weather"),
                    weather.optString("imageCode", "0"), weather.optString("pm"), weather.optString("pm25"));
        } catch (Exception e) {
            return null;
        }
    }
}
