/*
 * Starts the JavaFX desktop application. The window is built and shown at once, with an empty
 * screen holder registered with Screen and a hidden menu bar above a company label. The slow
 * set-up then runs on a daemon thread: it prepares the local settings database, applies the
 * default company, checks the tables and runs the company check. Only when that check reports
 * valid are six menus built and the bar revealed, back on the FX thread. Each menu item keeps a
 * supplier, so its screen is created on every click and handed to Screen.open, which places it in
 * the holder.
 */
package quadano.main;

import com.dordatix.desktop.print.ui.PrintSetUp;

import fxapp.company.crm.Req__CheckCompany;
import fxapp.company.ui.Application_Setup;
import fxapp.company.ui.Company_Details;
import fxapp.company.ui.Company_List;
import fxapp.company.ui.Company_Setup;
import fxapp.company.ui.Update_Check;
import fxapp.sqlite.config.DB__CompanyConfig;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.Window;
import fxapp.users.ui.UserManager;

import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import px.quadano.tables.check.CheckTables;

/**
 * The main window: the menu, the holder that screens open on, and the company label. The menu
 * shows only once the company check has found a valid licence.
 */
public class QuadaNo extends Application {

    /**
     * Hidden from the start and left empty until start-up finds a valid licence; an invalid or
     * failed check leaves it hidden with no menus.
     */
    final MenuBar menuBar = new MenuBar();
    /**
     * Registered as Screen's holder in start, so every screen opened through Screen.open,
     * including those from the menu items, lands here in the window's centre.
     */
    final StackPane holder = new StackPane();
    /**
     * Written only on the FX thread, through the runLater in the listener that startUp sets up.
     */
    final Label l_company = new Label();
    Req__CheckCompany companyCheck;
    /**
     * Kept in a field so the start-up thread can be joined from outside once start has returned.
     */
    Thread startUp;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        // This must happen before any screen can be opened, since menu items call Screen.open and
        // that places screens in this holder.
        Screen.get().setHolder(holder);
        menuBar.setVisible(false);
        BorderPane root = new BorderPane(holder, new VBox(menuBar, l_company), null, null, null);
        holder.getStyleClass().add("holder");
        stage.setScene(new Scene(root, 1200, 760));
        // The stylesheet is looked up relative to this class, so main.css must sit in the same
        // quadano/main resource folder.
        stage.getScene().getStylesheets().add(getClass().getResource("main.css").toExternalForm());
        stage.setTitle("Books, stock and accounts");
        // Closing the window ends the whole JVM at once, including a start-up thread that is still
        // running.
        stage.setOnCloseRequest(e -> System.exit(0));
        stage.show();
        // The database and licence work runs off the FX thread so the window appears and stays
        // responsive; as a daemon thread it never keeps the JVM alive by itself.
        startUp = new Thread(this::startUp, "start-up");
        startUp.setDaemon(true);
        startUp.start();
    }

    /**
     * Local settings, the company's settings, the main database, then the licence check; the menu
     * is filled and shown only when the check returned valid. A company the vendor sends is saved
     * by the check and checked once more, as a local one.
     */
    void startUp() {
        // The local settings database is checked first, because the default company is read from
        // it on the next lines.
        new CheckSQLiteDb().checkDb();
        DB__CompanyConfig config = new DB__CompanyConfig();
        // Applied before the table check and the licence check, which follow it in this fixed
        // order.
        config.setAppData(config.getDefaultCompany());
        new CheckTables().check();
        // the check writes the name off the FX thread: into a label outside the scene, shown from here
        Label companyName = new Label();
        // Each new name is copied to the visible label inside Platform.runLater, since nodes in a
        // shown scene may only change on the FX thread.
        companyName.textProperty().addListener((o, old, name) -> Platform.runLater(() -> l_company.setText(name)));
        companyCheck = new Req__CheckCompany(companyName);
        try {
            // The second check is given an empty callback, so nothing runs after it and no third
            // check starts from here.
            companyCheck.check(company -> companyCheck.check(saved -> {
            }));
        } catch (Throwable ex) {
            System.out.println("Company check failed: " + ex);
            return;
        }
        // Read once after check returns; when false nothing more happens and the window stays
        // without menus.
        if (companyCheck.isValid()) {
            Platform.runLater(() -> {
                // Building and adding the menus is queued on the FX thread because the menu bar is
                // already part of the shown scene.
                menuBar.getMenus().addAll(companyMenu(), accountsMenu(), mastersMenu(), stockMenu(), voucherMenu(), reportMenu());
                menuBar.setVisible(true);
            });
        }
    }

    /**
     * Each item passes a constructor as a supplier, so no screen is built while the menus
     * themselves are being created.
     */
    Menu companyMenu() {
        Menu menu = new Menu("Company");
        item(menu, "Application settings", () -> new Application_Setup());
        item(menu, "Company details", () -> new Company_Details());
        item(menu, "Register company", () -> new Company_Setup());
        item(menu, "Company list", () -> new Company_List());
        item(menu, "Check for update", () -> new Update_Check());
        item(menu, "Users", () -> new UserManager());
        item(menu, "Print Setup", () -> new PrintSetUp());
        return menu;
    }

    Menu accountsMenu() {
        Menu menu = new Menu("Accounts");
        item(menu, "List of ledgers", () -> new acc.ui.ledgers.ui.List_Of_Ledgers());
        item(menu, "Debtors and creditors", () -> new acc.ui.ledgers.ui.DebtorsCreditors());
        item(menu, "Create ledger", () -> new acc.ui.ledgers.ui.LedgerCreate());
        item(menu, "Payment", () -> new acc.ui.voucher.entr.ui.Payment());
        item(menu, "Receipt", () -> new acc.ui.voucher.entr.ui.Receipt());
        item(menu, "Payments by date", () -> new acc.ui.voucher.payment.Payment_ByDate());
        item(menu, "Receipts by date", () -> new acc.ui.voucher.receipt.Receipt_ByDate());
        return menu;
    }

    Menu mastersMenu() {
        Menu menu = new Menu("Masters");
        item(menu, "New book", () -> new px.quadano.ui.books.entr.Books_Master());
        item(menu, "Books", () -> new px.quadano.ui.books.master.Book_View_All());
        item(menu, "Import books", () -> new px.quadano.ui.books.entr.XLS_Import());
        item(menu, "Publishers", () -> new px.quadano.ui.books.master.Pub_View_All());
        item(menu, "New publisher", () -> new px.quadano.ui.books.entr.Publisher_Master());
        item(menu, "Currency", () -> new quadano.ui.currency.ui.CurrencySetup());
        return menu;
    }

    Menu stockMenu() {
        Menu menu = new Menu("Stock");
        item(menu, "Stock summary", () -> new quadano.ui.book.master.ui.Stock_Summary());
        item(menu, "Closing and current stock", () -> new quadano.ui.book.stock.ui.ClosingAndCurrentStock());
        item(menu, "Zero stock", () -> new quadano.ui.book.master.ui.Zero_Stock());
        item(menu, "Item-wise profit and loss", () -> new quadano.ui.book.master.ui.ProfitLossItemwise());
        item(menu, "Inventory statement summary", () -> new quadano.ui.book.stock.ui.Inventory_Statement_Summery());
        item(menu, "Stock reconcile", () -> new quadano.ui.book.stock.ui.Stock_Reconcile());
        return menu;
    }

    Menu voucherMenu() {
        Menu menu = new Menu("Vouchers");
        item(menu, "Sale", () -> new quadano.ui.pos.ui.Sale());
        item(menu, "Purchase", () -> new quadano.ui.pos.ui.Purchase());
        item(menu, "Sale return", () -> new quadano.ui.pos.ui.SaleReturn());
        item(menu, "Purchase return", () -> new quadano.ui.pos.ui.PurchaseReturn());
        item(menu, "Sale order", () -> new quadano.ui.pos.ui.SaleOrder());
        item(menu, "Purchase order", () -> new quadano.ui.pos.ui.PurchaseOrder());
        item(menu, "Challan", () -> new quadano.ui.pos.ui.Challan());
        item(menu, "Proforma", () -> new quadano.ui.pos.ui.Proforma());
        return menu;
    }

    /**
     * Sale and purchase screens share simple class names such as Datewise, ItemFromParty and
     * ItemSummery, so the entries use fully qualified names to tell them apart.
     */
    Menu reportMenu() {
        Menu menu = new Menu("Reports");
        item(menu, "Sale date-wise", () -> new quadano.ui.sale.ui.Datewise());
        item(menu, "Items sold to a party", () -> new quadano.ui.sale.ui.ItemFromParty());
        item(menu, "Sale party summary", () -> new px.quadano.ui.pos.sale.PartySummery());
        item(menu, "Sale monthly summary of a party", () -> new px.quadano.ui.pos.sale.PartySummary_Monthly());
        item(menu, "Sale monthly summary", () -> new px.quadano.ui.pos.sale.MonthlySummary());
        item(menu, "Sale item summary", () -> new quadano.ui.sale.ui.ItemSummery());
        item(menu, "Purchase date-wise", () -> new quadano.ui.purchase.ui.Datewise());
        item(menu, "Purchase party-wise", () -> new quadano.ui.purchase.ui.PartyWise());
        item(menu, "Purchase party summary", () -> new quadano.ui.purchase.ui.PartySummery());
        item(menu, "Purchase item summary", () -> new quadano.ui.purchase.ui.ItemSummery());
        item(menu, "Purchase monthly summary", () -> new quadano.ui.purchase.ui.MonthlySummary());
        item(menu, "Items bought from a party", () -> new quadano.ui.purchase.ui.ItemFromParty());
        item(menu, "Challan date-wise", () -> new quadano.ui.challan.ChallanDatewise());
        item(menu, "Challan party-wise", () -> new quadano.ui.challan.ChallanPartyWise());
        item(menu, "Proforma date-wise", () -> new quadano.ui.proforma.ProformaDatewise());
        item(menu, "Proforma party-wise", () -> new quadano.ui.proforma.ProformaPartyWise());
        item(menu, "Purchase order date-wise", () -> new quadano.ui.purchase_order.PurchaseOrderDatewise());
        item(menu, "Sale order date-wise", () -> new quadano.ui.sale_order.SaleOrderDatewise());
        item(menu, "Purchase return date-wise", () -> new quadano.ui.purchase_return.PurchaseReturnDatewise());
        item(menu, "Purchase return party-wise", () -> new quadano.ui.purchase_return.PurchaseReturnPartyWise());
        item(menu, "Sale return date-wise", () -> new quadano.ui.sale_return.ui.SRDatewise());
        item(menu, "Sale return party-wise", () -> new quadano.ui.sale_return.ui.SaleReturnPartyWise());
        item(menu, "Day book", () -> new quadano.ui.vchmaster.ui.DayBook());
        return menu;
    }

    /**
     * A menu item that opens a screen as the code opens one: Screen.open(new X()).
     */
    static void item(Menu menu, String text, Supplier<Window> screen) {
        MenuItem item = new MenuItem(text);
        // The supplier is called on each click, not when the item is made, so every click opens a
        // new screen instance.
        item.setOnAction(e -> Screen.open(screen.get()));
        menu.getItems().add(item);
    }
}
