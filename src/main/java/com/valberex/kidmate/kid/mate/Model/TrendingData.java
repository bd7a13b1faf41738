/*
 * Adds no state or behaviour to AllData; TrendingFragment's list and arguments use this type.
 */
package com.valberex.kidmate.kid.mate.Model;

/**
 * A video (image and title), like AllData.
 */
public class TrendingData extends AllData {
    public TrendingData(String image, String title) {
        super(image, title);
    }
}
