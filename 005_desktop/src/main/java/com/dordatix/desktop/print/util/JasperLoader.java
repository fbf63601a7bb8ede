/*
 * Fills one compiled Jasper report file against a database connection. It either returns the
 * filled print or wraps it in a Swing report viewer inside a JavaFX SwingNode. getFromDb calls
 * getJasper, which stores the result in the jasperPrint field, and getPanel then reads that field.
 * The panel is therefore only built after a fill has succeeded; when a fill fails, the exception
 * stops getFromDb before any node is made.
 */
package com.dordatix.desktop.print.util;

import app.db2.conn.DbConnection;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.sql.Connection;
import java.util.HashMap;

import javafx.embed.swing.SwingNode;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

public class JasperLoader {

    private String file = "";
    private JasperPrint jasperPrint = null;
    /**
     * A new connection is opened on each fill and replaces the previous one in this field.
     */
    private Connection conn;

    public JasperLoader(String file) {

        this.file = file;
    }

    /**
     * On failure a dialog is shown, then an unchecked exception is thrown and no print is
     * returned.
     */
    public JasperPrint getJasper(HashMap map) {
        try {
            conn = new DbConnection().db();
            jasperPrint = JasperFillManager.fillReport(file, map, conn);
        } catch (JRException e) {
            JOptionPane.showMessageDialog(null, e);
            throw new IllegalStateException("Error: " + e.toString(), e);
        } catch (HeadlessException e) {
            JOptionPane.showMessageDialog(null, "Printer not connected. Check power cable.");
            throw e;
        }
        return jasperPrint;
    }

    public SwingNode getFromDb(HashMap map) {
        jasperPrint = getJasper(map);
        SwingNode node = new SwingNode();
        node.setContent(getPanel());
        return node;
    }

    /**
     * The look and feel from WinLF is applied before any Swing component is created so the viewer
     * picks it up. The viewer sits in the single grid cell, with weight 1 on both axes and BOTH
     * fill, so it grows with the panel in every direction.
     */
    private JPanel getPanel() {
        WinLF lf = new WinLF();
        lf.setLF();
        JPanel panel = new JPanel();
        JRViewer viewer = new JRViewer(jasperPrint);
        panel.setLayout(new GridBagLayout());
        panel.removeAll();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        panel.repaint();
        panel.add(viewer, gbc);
        panel.repaint();
        panel.revalidate();
        return panel;
    }
}
