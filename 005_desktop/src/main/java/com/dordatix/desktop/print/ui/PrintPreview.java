/*
 * Opens a Swing window with a JasperReports viewer for a report. show fills the report from the
 * parameter map through ParamPrint. showList also passes a bean collection as data through
 * ListPrint. Both use a frame sized from the screen, and both let Escape close the window.
 */
package com.dordatix.desktop.print.ui;

import com.dordatix.desktop.print.util.ListPrint;
import com.dordatix.desktop.print.util.ParamPrint;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import net.sf.jasperreports.swing.JRViewer;

public class PrintPreview {

    /**
     * Report parameters shared by both show methods.
     */
    HashMap map;

    public PrintPreview(HashMap map) {
        this.map = map;
    }

    public void show(String fileName) {
        JFrame frame = getFrame();
        JRViewer jRV = new ParamPrint().getJRViewer(fileName, map);
        frame.getContentPane().add(jRV);
        setEscapeKey(jRV, frame);
        frame.pack();
        frame.setVisible(true);
        // The frame is always-on-top only until it is shown, so it opens in front and then behaves
        // like a normal window.
        frame.setAlwaysOnTop(false);
    }

    public void showList(String fileName, Collection<?> beanCollection) {
        
        JFrame frame = getFrame();
        JRViewer jRV = new ListPrint(beanCollection).getJRViewer(fileName, map);
        frame.getContentPane().add(jRV);
        setEscapeKey(jRV, frame);
        frame.pack();
        frame.setVisible(true);
        frame.setAlwaysOnTop(false);
    }

    private JFrame getFrame() {
        JFrame frame = new JFrame("Print Preview");
        frame.setLocation(0, 0);
        frame.setAlwaysOnTop(true);

        Toolkit tk = frame.getToolkit();
        Dimension size = tk.getScreenSize();

        // On a 1920x1080 screen, the bounds become x 80, y 50, width 1840 and height 1000. pack()
        // in the callers later resizes the frame around the 1760x930 preferred content size and
        // keeps the position.
        int width = size.width - 80;
        int bottom = size.height - 80;
        frame.getContentPane().setPreferredSize(new Dimension(size.width - 160, size.height - 150));

        frame.setBounds(80, 50, width, bottom);
        return frame;
    }

    private void setEscapeKey(JRViewer jRV, JFrame frame) {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work while focus is on any component
        // inside the viewer.
        jRV.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), "ESC");
        jRV.getActionMap().put("ESC", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposing closes only this preview window.
                frame.dispose();

            }
        });
    }
}
