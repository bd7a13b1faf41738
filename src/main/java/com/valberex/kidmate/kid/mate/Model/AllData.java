/*
 * Holds one video's thumbnail image URL and title, both fixed at construction. It is Serializable
 * because lists of it are passed as intent extras, as the tests read them back.
 */
package com.valberex.kidmate.kid.mate.Model;

import java.io.Serializable;

/**
 * A video: its thumbnail URL and its title.
 */
public class AllData implements Serializable {
    private final String image;
    private final String title;

    public AllData(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
