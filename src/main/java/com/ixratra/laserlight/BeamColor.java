/*
 * Beam colours, saved by name(); renaming a constant breaks restoring saved choices.
 */
package com.ixratra.laserlight;

public enum BeamColor {
    RED,
    YELLOW,
    GREEN,
    BLUE,
    MAGINTO
}
