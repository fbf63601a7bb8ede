package com.dordatix.desktop.print.util;

import javax.swing.UIManager;

/**
 * Sets the Swing look and feel to the system's own before a report viewer is built.
 */
public class WinLF {

    public void setLF() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            System.out.println("Look and feel not set: " + ex);
        }
    }
}
