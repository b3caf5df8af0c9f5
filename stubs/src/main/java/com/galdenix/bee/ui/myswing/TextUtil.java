/* Stand-in for the host's TextUtil: makes a document-number field take upper case without spaces. */
package com.galdenix.bee.ui.myswing;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class TextUtil {

    public static void setIDDocumentFilter(JTextComponent field) {
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr)
                    throws BadLocationException {
                super.insertString(fb, offset, clean(text), attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                super.replace(fb, offset, length, clean(text), attrs);
            }
        });
    }

    private static String clean(String text) {
        return text == null ? null : text.replace(" ", "").toUpperCase();
    }
}
