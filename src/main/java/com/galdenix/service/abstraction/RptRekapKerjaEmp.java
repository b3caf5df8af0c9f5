/*
 * Report form contract that supplies the internal frame a menu action displays.
 */
package com.galdenix.service.abstraction;

import javax.swing.JInternalFrame;

public interface RptRekapKerjaEmp {
    JInternalFrame getFormComponent();
}
