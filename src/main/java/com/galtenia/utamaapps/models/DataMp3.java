/*
 * Carries one track between the screens and the download service; only length can change after
 * construction.
 */
package com.galtenia.utamaapps.models;

import java.io.Serializable;

/**
 * A track: its title, the file name it is saved under, its duration in seconds as text, the
 * formatted length set by the list adapters, and the url of the file. Serializable, since it
 * travels in an Intent.
 */
public class DataMp3 implements Serializable {

    private String title;
    /**
     * Also the key that AudioDownloaderService matches when stopping, so tracks sharing a file
     * name stop together.
     */
    private String filename;
    /**
     * Seconds as text and possibly fractional, such as "183.6"; ad slots carry null here.
     */
    private String duration;
    private String length;
    private String url;

    public DataMp3(String title, String filename, String duration, String url) {
        this.title = title;
        this.filename = filename;
        this.duration = duration;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getFilename() {
        return filename;
    }

    public String getDuration() {
        return duration;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getUrl() {
        return url;
    }
}
