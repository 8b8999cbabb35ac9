/*
 * Holds one name, set once at construction; the Channels screen shows it as each row's title.
 */
package com.galtenia.utamaapps.models;

import java.io.Serializable;

/**
 * A channel, shown by its name. Serializable, since the channel list travels in an Intent.
 */
public class Channel implements Serializable {

    private String name;

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
