/*
 * Two-method callback, one taking a string named latitude, one taking an id.
 */
package com.dortavo.dairysaathi.Global;

public interface UpdateLocation {
    void update(String latitude);

    void saveData(String id);
}
