/* Stand-in for the dataset library's CalcFieldsListener. */
package com.borland.dx.dataset;

public interface CalcFieldsListener extends java.util.EventListener {

    void calcFields(ReadRow changedRow, DataRow calcRow, boolean isPosted);
}
