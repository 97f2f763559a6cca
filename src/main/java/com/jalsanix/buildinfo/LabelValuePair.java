package com.jalsanix.buildinfo;

import java.io.Serializable;

/**
 * A label (name) and value pair. Used to display information on the Build Info screen.
 */
public class LabelValuePair implements Serializable {

    public static long serialVersionUID = 201504081429L;

    private final String first;
    private final String second;

    /**
     * Constructor for a LabelValuePair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public LabelValuePair(String first, String second) {
        // The first argument is the label shown as the header, and the second is the content shown
        // beneath it in the backend information section.
        this.first = first;
        this.second = second;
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
