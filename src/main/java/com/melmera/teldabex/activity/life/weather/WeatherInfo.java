package com.melmera.teldabex.activity.life.weather;

/**
 * The weather now in one city: temperature in °C and °F, wind, the weather in words with its
 * image code (weather service codes 0 to 31, 53 for haze), and the air quality.
 */
public class WeatherInfo {

    private String temp;
    private String tempF;
    private String wind;
    private String weather;
    private String imageCode;
    private String pm;
    private String pm25;

    public WeatherInfo(String temp, String tempF, String wind, String weather, String imageCode,
                       String pm, String pm25) {
        this.temp = temp;
        this.tempF = tempF;
        this.wind = wind;
        this.weather = weather;
        this.imageCode = imageCode;
        this.pm = pm;
        this.pm25 = pm25;
    }

    public String getTemp() {
        return temp;
    }

    public String getTempF() {
        return tempF;
    }

    public String getWind() {
        return wind;
    }

    public String getWeather() {
        return weather;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getPm() {
        return pm;
    }

    public String getPm25() {
        return pm25;
    }
}
