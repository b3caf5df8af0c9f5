/*
 * Helpers let tests drive Swing forms as a user would. They run steps on the event dispatch thread
 * and rethrow any exception on the test thread, and reach private fields and no-argument methods
 * by reflection. They also fire the events that typing, key presses, clicks and table edits would
 * fire. A step that opens a modal dialog needs an order: start it with later so the blocking
 * dialog does not hold the test thread, then waitFor polls until the dialog shows, and button
 * finds its buttons by label.
 */
package com.galdenix.service.ui;

import com.galdenix.lib.dbswing.JBdbTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Drives a form as a user does: types into its fields, edits table cells, presses its buttons. */
final class Ui {

    interface Step {
        void run() throws Exception;
    }

    /**
     * invokeAndWait blocks until the step ends. A checked exception cannot leave the lambda, so it
     * is held in the one-slot array and rethrown here. Calling this from the event thread itself
     * makes invokeAndWait throw an Error.
     */
    static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Only fields declared by the owner's exact class are found, so an inherited field gives
     * NoSuchFieldException. The cast to T is unchecked, so a wrong type fails only where the
     * caller uses the value.
     */
    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static void call(Object owner, String method) throws Exception {
        // Only parameterless methods declared by the owner's own class are found. An exception
        // from the method arrives wrapped in InvocationTargetException.
        Method m = owner.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        m.invoke(owner);
    }

    /** Text typed, then Enter in a field or leaving an area. */
    static void type(JTextComponent c, String text) {
        c.setText(text);
        // A JTextField commits on its action event, as Enter would fire it. Other text components
        // are sent a synthetic FOCUS_LOST, as if the user left the area.
        if (c instanceof JTextField) {
            ((JTextField) c).postActionEvent();
        } else {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        }
    }

    static void appendRow(JBdbTable t) {
        // Throws NullPointerException when the table registers no "appendRow" action.
        t.getActionMap().get("appendRow").actionPerformed(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, "append"));
    }

    /** A value edited into the table's current row. */
    static void cell(JBdbTable t, String column, Object value) {
        // Writes at the dataset's current row index, so move to or append the row first.
        t.setValueAt(value, t.getDataSet().getRow(), t.getColumnIndex(column));
    }

    static void key(Component c, int keyCode) {
        // Only KEY_PRESSED is sent, with no modifiers, straight to the key listeners. Actions
        // bound through the input and action maps are not reached.
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(e);
        }
    }

    static void press(Object owner, String button) throws Exception {
        // If the click opens a modal dialog, this does not return until the dialog closes, so such
        // clicks go through later.
        edt(() -> ((AbstractButton) get(owner, button)).doClick());
    }

    /** Runs a step that shows a modal dialog, without waiting for it. */
    static void later(Step step) {
        SwingUtilities.invokeLater(() -> {
            try {
                step.run();
            } catch (Exception e) {
                // This exception is thrown on the event thread, so it reaches that thread's
                // uncaught-exception handling, not the test.
                throw new IllegalStateException(e);
            }
        });
    }

    static <T extends JDialog> T waitFor(Class<T> type) throws Exception {
        // Polls 100 times with 50 ms pauses, about 5 seconds in all, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                // isShowing skips dialogs that are created but hidden or disposed.
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    static AbstractButton button(Container c, String text) {
        // Depth-first search returns the first button whose text matches exactly, or null when
        // none does.
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
