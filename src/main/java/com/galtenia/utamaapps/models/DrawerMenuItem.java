/*
 * Never changed after construction: MainActivity builds one per drawer row from its SCREENS and
 * ICONS arrays.
 */
package com.galtenia.utamaapps.models;

/**
 * A drawer menu entry: a drawable resource id for its icon, and its title.
 */
public class DrawerMenuItem {

    private int iconRes;
    private String title;

    public DrawerMenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
