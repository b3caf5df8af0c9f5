/* Stand-in for the dataset library's DataSetException. */
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {

    public DataSetException(String message) {
        super(message);
    }

    public DataSetException(String message, Throwable cause) {
        super(message, cause);
    }
}
