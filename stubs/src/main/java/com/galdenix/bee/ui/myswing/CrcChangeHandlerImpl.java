/*
 * Stand-in for the host's CrcChangeHandlerImpl: holds the form and the tables that a change of a
 * sale's currency concerns, as the sales form hands them over.
 */
package com.galdenix.bee.ui.myswing;

import com.galdenix.lib.dx.BTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CrcChangeHandlerImpl {

    private Component parent;
    private List<BTable> listTobeCounted = new ArrayList<BTable>();
    private List<BTable> listTobeReseted = new ArrayList<BTable>();

    public void setParent(Component parent) {
        this.parent = parent;
    }

    public void setListTobeCounted(List<BTable> list) {
        listTobeCounted = list;
    }

    public void setListTobeReseted(List<BTable> list) {
        listTobeReseted = list;
    }
}
