/*
 * Stand-in for the framework's TextPrinting: sends plain text to a print service (javax.print),
 * through the print dialog unless told not to, to the printer named by setPrint or the default.
 * With no print service to send to (none installed, or the named one absent), the text goes to a
 * new file in the folder named by the system property print.path (default prints in the working
 * folder) and the file's path is logged.
 */
package com.galdenix.lib.report;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextPrinting {

    private static final Logger logger = LoggerFactory.getLogger(TextPrinting.class);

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
        PrintService service = printerName == null ? PrintServiceLookup.lookupDefaultPrintService() : null;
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
                toFile();
                return;
            }
            service = ServiceUI.printDialog(null, 50, 50, all, service == null ? all[0] : service, null, attrs);
            if (service == null) {
                return;
            }
        }
        if (service == null) {
            toFile();
            return;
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

    /** The text to a new file in the print.path folder, in place of a printer. */
    private void toFile() {
        try {
            Path dir = Files.createDirectories(Paths.get(System.getProperty("print.path", "prints")));
            Path file = Files.writeString(Files.createTempFile(dir, "print-", ".txt"), text);
            logger.info("No printer: printed to {}", file.toAbsolutePath());
        } catch (IOException e) {
            throw new IllegalStateException("Printing to a file failed: " + e.getMessage(), e);
        }
    }
}
