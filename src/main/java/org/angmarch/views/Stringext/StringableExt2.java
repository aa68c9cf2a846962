package org.angmarch.views.Stringext;

/**
 * Elements that will be provided as the dataset of the adapter should implement this interface.
 * This will provided a more readable and interactive way to access the values of various dataset model classes.
 *
 */

public interface StringableExt2 {

    /**
     * String representation of the item
     *
     * @return string representation of the item
     */
    String getString();
}
