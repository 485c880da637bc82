/*
 * The callback type ActionTask runs, one on a worker thread and one on the main thread.
 */
package com.gatewang.common;

/**
 * One step of work: takes a value and returns a value.
 */
public interface IDataAction {
    Object actionExecute(Object value);
}
