/*
 * Only three values exist: EXCUTING, COMPLETE and CANCEL.
 */
package com.prisalia.http;

/**
 * The state of an HttpTask in its batch.
 */
public enum HttpTaskStatus {
    EXCUTING, COMPLETE, CANCEL
}
