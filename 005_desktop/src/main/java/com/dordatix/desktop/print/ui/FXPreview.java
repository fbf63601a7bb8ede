/*
 * Previews a Jasper report for one voucher type inside a JavaFX screen. It lists the .jasper files
 * in user.dir/info/print whose lowercased names contain the given pattern and fills the format box
 * with their base names. It then selects the default stored in Db__PrintSetup, or picks the first
 * file and stores it as the default. Each change of selection loads the chosen report on a worker
 * thread through JasperLoader and swaps the resulting SwingNode into the holder pane. fileName and
 * absoluteFile are shared between the FX thread and those workers, and the set-default button
 * writes the current selection back to the database.
 */
package com.dordatix.desktop.print.ui;

import com.dordatix.desktop.print.util.JasperLoader;

import fxapp.sqlite.config.Db__PrintSetup;
import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.concurrent.Task;
import javafx.embed.swing.SwingNode;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Pane;

import net.sf.jasperreports.engine.JasperPrint;

public class FXPreview extends InternalScreen {

    String previewFxml = "preview.fxml";
    Pane previewPane;
    SwingNode sNode;
    /**
     * Report parameters, passed unchanged to JasperLoader.getFromDb on every preview.
     */
    private final HashMap params;
    /**
     * Matched against the lowercased file name, so only a lowercase pattern can match: "inv" finds
     * "Invoice_A4.jasper", while "Inv" finds nothing.
     */
    private final String filePatterns;
    private final String vchType;
   
    /**
     * Base name of the report to preview, without folder or ".jasper". It is set by the stored
     * default, by a selection change or by the set-default button.
     */
    private String fileName;
    private String absoluteFile;
    private String directory;
    List<String> fList;
    JasperPrint jasper;

    //ENTITIES 
    Ctrlr__Preview ctrlr;
    ChoiceBox<String> ch_format;
    ChoiceBox<String> ch_export;
    Button btnPrint;
    Button btnDefault;

    public FXPreview(String vchType, String filePattern, HashMap params) {
        super("/com/dordatix/desktop/print/ui/preview.fxml", true);
        this.vchType = vchType;
        this.filePatterns = filePattern;
        this.params = params;
       
        init();

    }

    private void init() {
        ctrlr = (Ctrlr__Preview) getLoader().getController();
        previewPane = ctrlr.getHolder();

        ch_export = ctrlr.getChExport();
        ch_format = ctrlr.getChFormat();
        btnDefault = ctrlr.getSetDefaultButton();

        // The listener must be in place before loadDefaultFormat selects an item, so that this
        // selection starts the first preview.
        actions();

        Task task = new Task<Integer>() {
            @Override
            protected Integer call() throws Exception {
                Platform.runLater(new Runnable() {
                    @Override
                    public void run() {
                        loadFiles();
                        loadDefaultFormat();
                        // A selection made above already starts a preview through onChange.
                        if (ch_format.getSelectionModel().isEmpty()) {
                            showPreview();
                        }
                    }
                });
                return 0;
            }
        };
        new Thread(task).start();
    }

    private void loadFiles() {
        String app_dir = System.getProperty("user.dir");
        // Ends with a slash so that a base name plus ".jasper" can be appended directly:
        // "Invoice_A4" gives ".../info/print/Invoice_A4.jasper".
        directory = app_dir + "/info/print/";

        fList = new ArrayList<>();
        final File folder = new File(directory);
        // listFiles returns null for a missing directory, which then lists nothing.
        final File[] listOfFiles = folder.listFiles();
        for (int i = 0; listOfFiles != null && i < listOfFiles.length; i++) {
          
            if (listOfFiles[i].isFile()) {
                String file = listOfFiles[i].getName();
                if (file.toLowerCase().contains(filePatterns) && file.endsWith(".jasper")) {
                    // Keeps the name as it is, up to ".jasper": "Invoice_A4.jasper" gives
                    // "Invoice_A4", and "inv.v2.jasper" gives "inv.v2".
                    fList.add(file.substring(0, file.lastIndexOf(".jasper")));
                }
            }
        }
        // With no matching files, the box keeps whatever items it had, and loadDefaultFormat then
        // selects nothing.
        if (!fList.isEmpty()) {
            ch_format.setItems(FXCollections.observableArrayList(fList));
        }
    }

    private void loadDefaultFormat() {
        Db__PrintSetup ps = new Db__PrintSetup();
        fileName = ps.getFileName(vchType);
       
        // An empty stored name means there is no default yet for this voucher type.
        if (fileName.isEmpty()) {
            if (ch_format.getItems().size() > 0) {
                // This selection fires onChange, which sets fileName and starts the preview.
                // insertReport then records this first file as the voucher type's default.
                ch_format.getSelectionModel().select(0);
                String selectedFile = ch_format.getSelectionModel().getSelectedItem();
                absoluteFile = directory + selectedFile + ".jasper";
                System.out.println("Selected File: " + absoluteFile);
                ps.insertReport(vchType, selectedFile);
            }
        } else {
            if (ch_format.getItems().size() > 0) {
                absoluteFile = directory + fileName + ".jasper";
                // The stored name must equal a base name in the list for this selection to take
                // effect.
                ch_format.getSelectionModel().select(fileName);
            }
        }
    }

    private void showPreview() {
        // Each call starts its own thread, so quick selection changes can load reports at the same
        // time, and the last one to finish ends up shown.
        Task task = new Task<Integer>() {
            @Override
            protected Integer call() throws Exception {
                // The format and export boxes stay disabled while the report loads here, off the
                // FX thread.
                Platform.runLater(() -> backgroudRunning(true));
                // fileName is read when the worker runs, not when the preview was requested, so it
                // reflects the latest selection at that moment.
                absoluteFile = directory + fileName + ".jasper";
                JasperLoader loader = new JasperLoader(absoluteFile);
                SwingNode node = loader.getFromDb(params);
                Platform.runLater(() -> {
                    // The previous node is removed before the new one is added, so the holder
                    // shows at most the node stored in sNode.
                    previewPane.getChildren().remove(sNode);
                    sNode = node;
                    previewPane.getChildren().add(sNode);
                    backgroudRunning(false);
                });
                return 0;
            }
        };
        new Thread(task).start();

    }

    private void actions() {
        // Listens to the index rather than the item, because onChange maps the index back into
        // fList.
        ch_format.getSelectionModel().selectedIndexProperty().addListener(new onChange());

        BtnKey bkDefault = new BtnKey(btnDefault);
        // Stores the currently selected base name as the default for vchType, and also makes it
        // the current fileName.
        bkDefault.onEnter(() -> {
            fileName = ch_format.getSelectionModel().getSelectedItem();
            Db__PrintSetup ps = new Db__PrintSetup();
            ps.Update(vchType, fileName);
        });
    }
    
    /**
     * Locks the format and export boxes while a report loads, so the selection cannot change
     * mid-load.
     */
    private void backgroudRunning(boolean isRunning) {
        ch_format.setDisable(isRunning);
        ch_export.setDisable(isRunning);
    }

    class onChange implements ChangeListener<Number> {

        @Override
        public void changed(ObservableValue<? extends Number> observable, Number oldValue, Number newValue) {
            // The box items were built from fList in the same order, so an index maps to its base
            // name. An index of -1, as when the selection is cleared, makes fList.get throw.
            fileName = fList.get(newValue.intValue());
            showPreview();

        }

    }

}
