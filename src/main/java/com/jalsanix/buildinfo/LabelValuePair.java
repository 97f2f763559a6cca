package com.jalsanix.buildinfo;

import androidx.core.util.Pair;

import java.io.Serializable;

/**
 * A label (name) and value pair. Used to display information on the Build Info screen.
 */
public class LabelValuePair extends Pair<String, String> implements Serializable {

    public static long serialVersionUID = 201504081429L;

    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public LabelValuePair(String first, String second) {
        // The first argument is the label shown as the header, and the second is the content shown
        // beneath it in the backend information section.
        super(first, second);
    }

    /**
     * @return the name of the label-value pair.
     */
    public String getName() {
        return first;
    }

    /**
     * @return the value of the label-value pair.
     */
    public String getValue() {
        return second;
    }

}
