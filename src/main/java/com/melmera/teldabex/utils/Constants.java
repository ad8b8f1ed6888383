package com.melmera.teldabex.utils;

import com.melmera.teldabex.R;

public class Constants {

    /** Advice for a BMI under the normal band. */
    public static final String pianshou = "您的体重偏瘦。建议均衡饮食，适当增加优质蛋白和主食的摄入，配合力量锻炼，增强体质。";
    /** Advice for a BMI just above the normal band. */
    public static final String pianpang = "您的体重偏胖。建议控制总热量，少吃油腻和甜食，每周坚持三次以上有氧运动。";
    /** Advice for an obese BMI. */
    public static final String feipang = "您已属于肥胖。建议制定减重计划，低脂低糖饮食，规律运动，并定期关注血压、血糖和血脂。";
    /** Advice for a severely obese BMI. */
    public static final String chaojipang = "您属于重度肥胖，肥胖相关疾病风险很高。请尽早咨询医生，在专业指导下科学减重。";

    /**
     * Weather icons by the weather service's image code: index 0 to 31 is the code itself
     * (0 sunny, 1 cloudy, 2 overcast, 3 to 12 and 19, 21 to 25 rain, 13 to 17 and 26 to 28 snow,
     * 18 fog, 20 and 29 to 31 sand), and index 32 holds code 53, haze.
     */
    public static final int[] WEATHER_IMAGES = {
            R.drawable.weather_sunny, R.drawable.weather_cloudy, R.drawable.weather_overcast,
            R.drawable.weather_rain, R.drawable.weather_thunder, R.drawable.weather_thunder,
            R.drawable.weather_sleet, R.drawable.weather_rain, R.drawable.weather_rain,
            R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_rain,
            R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_snow,
            R.drawable.weather_snow, R.drawable.weather_snow, R.drawable.weather_snow,
            R.drawable.weather_fog, R.drawable.weather_sleet, R.drawable.weather_sand,
            R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_rain,
            R.drawable.weather_rain, R.drawable.weather_rain, R.drawable.weather_snow,
            R.drawable.weather_snow, R.drawable.weather_snow, R.drawable.weather_sand,
            R.drawable.weather_sand, R.drawable.weather_sand, R.drawable.weather_haze
    };
}
