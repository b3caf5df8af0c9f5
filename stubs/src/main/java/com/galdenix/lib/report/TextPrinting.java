/*
 * Stand-in for the framework's TextPrinting: sends plain text to a print service (javax.print),
 * through the print dialog unless told not to, to the printer named by setPrint or the default.
 */
package com.galdenix.lib.report;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;

public class TextPrinting {

    private static final DocFlavor[] FLAVORS = {DocFlavor.STRING.TEXT_PLAIN,
        DocFlavor.INPUT_STREAM.TEXT_PLAIN_UTF_8, DocFlavor.INPUT_STREAM.AUTOSENSE};

    private final String text;
    private boolean showPrintDialog = true;
    private String printerName;

    public TextPrinting(String text) {
        this.text = text;
    }

    public void setshowPrintDialog(boolean show) {
        showPrintDialog = show;
    }

    /** Prints to the printer of this name instead of the default one. */
    public void setPrint(String printerName) {
        this.printerName = printerName;
    }

    /** Sends the text; a cancelled print dialog prints nothing. */
    public void print() {
        PrintService service = PrintServiceLookup.lookupDefaultPrintService();
        PrintService[] all = PrintServiceLookup.lookupPrintServices(null, null);
        if (printerName != null) {
            for (PrintService s : all) {
                if (s.getName().equalsIgnoreCase(printerName)) {
                    service = s;
                }
            }
        }
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        if (showPrintDialog) {
            if (all.length == 0) {
                throw new IllegalStateException("No printer is installed");
            }
            service = ServiceUI.printDialog(null, 50, 50, all, service == null ? all[0] : service, null, attrs);
            if (service == null) {
                return;
            }
        }
        if (service == null) {
            throw new IllegalStateException(printerName == null ? "No default printer" : "No printer named " + printerName);
        }
        DocFlavor flavor = null;
        for (DocFlavor f : FLAVORS) {
            if (flavor == null && service.isDocFlavorSupported(f)) {
                flavor = f;
            }
        }
        if (flavor == null) {
            throw new IllegalStateException("Printer " + service.getName() + " takes no plain text");
        }
        Object data = flavor == DocFlavor.STRING.TEXT_PLAIN ? text
                : new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        Doc doc = new SimpleDoc(data, flavor, null);
        DocPrintJob job = service.createPrintJob();
        try {
            job.print(doc, attrs);
        } catch (PrintException e) {
            throw new IllegalStateException("Printing to " + service.getName() + " failed: " + e.getMessage(), e);
        }
    }
}
