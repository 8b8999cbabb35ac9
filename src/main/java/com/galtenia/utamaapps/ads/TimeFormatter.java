/*
 * Splits milliseconds into whole hours, minutes and seconds, dropping any remainder: 3723000 gives
 * 1 h, 2 min and 3 s, so "1:02:03".
 */
package com.galtenia.utamaapps.ads;

/**
 * Formats a duration for the track rows: "m:ss", and "h:mm:ss" from an hour up.
 */
public class TimeFormatter {

    public static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format("%d:%02d", minutes, seconds % 60);
    }
}
