/*
 * Declares an empty callback interface with no methods.
 */
package com.prisalia.sicpaysdk;

public interface PrisaliaCallback {
}
