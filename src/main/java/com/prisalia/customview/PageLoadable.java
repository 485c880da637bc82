package com.prisalia.customview;

/**
 * Marks a list screen that loads its data page by page.
 */
public interface PageLoadable {
}
