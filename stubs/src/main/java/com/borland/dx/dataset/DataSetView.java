/* Stand-in for the dataset library's DataSetView: a second cursor and sort over a StorageDataSet's rows. */
package com.borland.dx.dataset;

public class DataSetView extends DataSet {

    private StorageDataSet storage = new StorageDataSet();

    public void setStorageDataSet(StorageDataSet storage) {
        this.storage = storage;
        storage.addViewer(this::fireView);
        resetCursor();
    }

    @Override
    public StorageDataSet getStorageDataSet() {
        return storage;
    }
}
