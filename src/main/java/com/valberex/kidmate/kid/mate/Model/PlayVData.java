/*
 * Adds no state or behaviour to AllData and only gives the type a name of its own.
 */
package com.valberex.kidmate.kid.mate.Model;

/**
 * A video (image and title), like AllData.
 */
public class PlayVData extends AllData {
    public PlayVData(String image, String title) {
        super(image, title);
    }
}
