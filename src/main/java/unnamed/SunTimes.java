package unnamed;

/**
 * Computes the times at which the sun crosses 6 degrees below the horizon around a given time.
 */
public final class SunTimes {
    public static SunTimes instance;

    /** 0 if the given time lies between sunrise and sunset, 1 otherwise. */
    public int polarState;

    /** -1 when the sun does not cross the altitude on that day. */
    public long sunriseMillis;
    /** -1 when the sun does not cross the altitude on that day. */
    public long sunsetMillis;

    /**
     * Results go to the fields, which each call overwrites. Outside the polar cases, both times
     * fall on the day nearest timeInMillis.
     */
    public final void compute(double latitude, double longitude, long timeInMillis) {
        // 946728000000 is the J2000 epoch in milliseconds, and 8.64E07 is the number of
        // milliseconds per day.
        float daysSince2000 = (timeInMillis - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        // equation of the center
        double trueAnomalyApprox = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        double trueAnomaly = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + trueAnomalyApprox;
        // ecliptic longitude
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + trueAnomaly + 1.796593063 + 3.141592653589793;
        double lngFraction = -longitude / 360.0;
        double approxTransit = Math.round(daysSince2000 - 0.0009F - lngFraction) + 0.0009F + lngFraction;
        double transitCorrected = Math.sin(anomaly) * 0.0053 + approxTransit;
        double solarTransit = Math.sin(2.0 * solarLongitude) * -0.0069 + transitCorrected;
        double sinLongitude = Math.sin(solarLongitude);
        double declination = Math.asin(Math.sin(0.4092797040939331) * sinLongitude);
        double latRad = 0.01745329238474369 * latitude;
        // -0.1047 radians is -6 degrees, the altitude the class describes.
        double sinTwilight = Math.sin(-0.10471975803375244);
        double sinLat = Math.sin(latRad);
        double numerator = sinTwilight - Math.sin(declination) * sinLat;
        double cosLat = Math.cos(latRad);
        double cosHourAngle = numerator / (Math.cos(declination) * cosLat);
        // At 1 or above the sun never rises to that altitude, and at -1 or below it never sinks
        // under it. Both times then stay -1.
        if (cosHourAngle >= 1.0) {
            polarState = 1;
            sunsetMillis = -1L;
            sunriseMillis = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            polarState = 0;
            sunsetMillis = -1L;
            sunriseMillis = -1L;
            return;
        }
        // The hour angle as a fraction of a day, measured on either side of the solar transit.
        double hourAngleDays = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        sunsetMillis = Math.round((solarTransit + hourAngleDays) * 8.64E07) + 946728000000L;
        sunriseMillis = Math.round((solarTransit - hourAngleDays) * 8.64E07) + 946728000000L;
        // State 0 needs the time strictly between sunrise and sunset.
        if (sunriseMillis < timeInMillis && sunsetMillis > timeInMillis) {
            polarState = 0;
            return;
        }
        polarState = 1;
    }
}
