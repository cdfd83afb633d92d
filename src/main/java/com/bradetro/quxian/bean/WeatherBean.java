/*
 * Maps the Baidu weather answer down to the fields used: a results list whose entries each hold a
 * list of daily entries. Each day gives a date, a day icon, weather, wind and a temperature range.
 * Today's data sits two indexes deep, results.get(0).getWeather_data().get(0), and either list may
 * be null or empty.
 */
package com.bradetro.quxian.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 百度天气接口的返回，只取用到的部分
 */
public class WeatherBean implements Serializable {
    /**
     * Null if the answer has no results key, so check it before indexing.
     */
    private List<ResultsEntity> results;

    public List<ResultsEntity> getResults() {
        return results;
    }

    public void setResults(List<ResultsEntity> results) {
        this.results = results;
    }

    public static class ResultsEntity implements Serializable {
        /**
         * The field name keeps the underscore so that Gson maps the JSON key weather_data by name,
         * with no annotation.
         */
        private List<WeatherDataEntity> weather_data;//逐日天气，第0项为今天

        public List<WeatherDataEntity> getWeather_data() {
            return weather_data;
        }

        public void setWeather_data(List<WeatherDataEntity> weather_data) {
            this.weather_data = weather_data;
        }

        public static class WeatherDataEntity implements Serializable {
            /**
             * For today this one string holds both the weekday and the live temperature, so
             * reading the live value means parsing this text.
             */
            private String date;//日期，今天的含实时温度，如 "周一 (实时：25℃)"
            private String dayPictureUrl;//白天天气图标
            private String weather;
            private String wind;
            /**
             * A range as text, separate from the live reading carried in date.
             */
            private String temperature;//温度范围

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDayPictureUrl() {
                return dayPictureUrl;
            }

            public void setDayPictureUrl(String dayPictureUrl) {
                this.dayPictureUrl = dayPictureUrl;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getWind() {
                return wind;
            }

            public void setWind(String wind) {
                this.wind = wind;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }
        }
    }
}
