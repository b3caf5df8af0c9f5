/* Stand-in for the framework's BDBExceptionHandler: tells the user of an error met while editing a dataset. */
package com.galdenix.lib.exception;

import com.borland.dx.dataset.DataSet;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BDBExceptionHandler {

    private static final Logger logger = LoggerFactory.getLogger(BDBExceptionHandler.class);
    private static final BDBExceptionHandler instance = new BDBExceptionHandler();

    public static BDBExceptionHandler getInstance() {
        return instance;
    }

    /** Logs the error and shows its message over the component; the component gets the focus back. */
    public static void handleException(DataSet dataSet, Component component, Exception ex) {
        logger.error("error on dataset row " + (dataSet == null ? -1 : dataSet.getRow()), ex);
        String msg = ex.getMessage() == null ? ex.toString() : ex.getMessage();
        JOptionPane.showMessageDialog(component, msg, "Error", JOptionPane.ERROR_MESSAGE);
        if (component != null) {
            component.requestFocusInWindow();
        }
    }
}
