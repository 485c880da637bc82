package net.sourceforge.zbar;

/**
 * Part of a small replacement for the ZBar scanner library (not served; it needs a native
 * library): the configuration names the app sets.
 */
public class Config {
    public static final int X_DENSITY = 0x100;
    public static final int Y_DENSITY = 0x101;
}
