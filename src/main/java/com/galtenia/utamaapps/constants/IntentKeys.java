package com.galtenia.utamaapps.constants;

/**
 * Keys of the extras that screens and the download service pass in Intents.
 */
public class IntentKeys {
    /** One track (DataMp3), for the download service. */
    public static final String MP3_DATA = "MP3_DATA";
    /** The tracks (ArrayList of DataMp3) that the Tracks screen lists. */
    public static final String TRACKS = "TRACKS";
    /** The channels (ArrayList of Channel) that the Channels screen lists. */
    public static final String CHANNELS = "CHANNELS";
    /** The title of the screen that MainActivity opens on. */
    public static final String SCREEN = "SCREEN";
}
