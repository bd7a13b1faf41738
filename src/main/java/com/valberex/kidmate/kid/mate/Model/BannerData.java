/*
 * Holds either a banner video, from the two-argument constructor, or a collection heading, from
 * the one-argument constructor. The fields the chosen constructor does not set stay null, so
 * getCollection is null for a banner video and getImage and getTitle are null for a heading. It is
 * Serializable so lists of it can be intent extras.
 */
package com.valberex.kidmate.kid.mate.Model;

import java.io.Serializable;

/**
 * A BannerVdo item (image and title), or a Collection heading (its name only).
 */
public class BannerData implements Serializable {
    private String image;
    private String title;
    private String collection;

    public BannerData(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public BannerData(String collection) {
        this.collection = collection;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCollection() {
        return collection;
    }
}
