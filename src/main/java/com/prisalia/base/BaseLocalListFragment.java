/*
 * Adds nothing to the unpaged list fragment; subclasses build on it directly.
 */
package com.prisalia.base;

public abstract class BaseLocalListFragment<T> extends BaseListNopageFragment<T> {
}
