/*
 * Checks the db2 framework end to end on an ITEM table. The table is built from the DataType
 * annotations on T__Item, and the Item model carries both the field-level Fields and Identity
 * marks and the setter-level Column marks. The table is created once for the class, so every test
 * shares it. Each test uses its own ids (1, 10 and 11, 30) so rows from one test do not disturb
 * another's counts or lookups. The last test uses JParser with the Company model instead.
 */
package app.db2;

import app.db2.conn.DbConnection;
import app.db2.query.AutoIncrement;
import app.db2.query.DbList;
import app.db2.query.DbLoader;
import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;
import app.db2.schema.Column;
import app.db2.schema.DataType;
import app.db2.schema.DbTables;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.company.db.Company;
import fxapp.conf.Application;
import fxapp.http.connect.JParser;

import java.nio.file.Path;
import java.sql.Connection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FrameworkTest {

    /**
     * The interface's string constants name the columns, and their DataType values give the SQL
     * types createTable uses.
     */
    @Table(tableName = "ITEM")
    public interface T__Item {
        @DataType(type = "BIGINT PRIMARY KEY")
        String ID = "ID";
        @DataType(type = "VARCHAR(50)")
        String NAME = "NAME";
        @DataType(type = "DECIMAL(30, 2)")
        String PRICE = "PRICE";
    }

    @Table(tableName = "ITEM")
    public static class Item {
        @Identity
        @Fields(column = "ID")
        private long id;
        @Fields(column = "NAME")
        private String name = "";
        @Fields(column = "PRICE")
        private double price;

        @Column(name = "ID")
        public void setId(long id) {
            this.id = id;
        }

        @Column(name = "NAME")
        public void setName(String name) {
            this.name = name;
        }

        @Column(name = "PRICE")
        public void setPrice(double price) {
            this.price = price;
        }
    }

    @TempDir
    static Path dir;

    /**
     * Runs once before any test. Application's data location and company id are set first, because
     * the framework reads those static settings when it creates the table.
     */
    @BeforeAll
    static void database() {
        Application.DATA_LOCATION = dir.toString() + "/";
        Application.COMPANY_ID = 7;
        new DbTables().createTable(T__Item.class);
    }

    /**
     * The nested class's private fields can be set directly from the enclosing test class.
     */
    static Item item(long id, String name, double price) {
        Item i = new Item();
        i.id = id;
        i.name = name;
        i.price = price;
        return i;
    }

    /**
     * The second createTable must leave the existing table and its row in place: the count stays 1
     * and the PRICE column is still there.
     */
    @Test
    void createTableSkipsAnExistingTable() throws Exception {
        new DbUpdater<Item>().insert(item(1, "kept", 1));
        new DbTables().createTable(T__Item.class);
        assertEquals(1, new DbLoader().setQuery("SELECT COUNT(*) FROM ITEM WHERE ID = 1").getCount());
        try (Connection c = new DbConnection().db()) {
            assertTrue(c.getMetaData().getColumns(null, null, "ITEM", "PRICE").next());
        }
    }

    @Test
    void updaterWritesAndLoaderReadsBackThroughTheAnnotations() {
        DbUpdater<Item> updater = new DbUpdater<>();
        // The test fixes save's return values for two new rows at 1 and then 2.
        assertEquals(1, updater.save(item(10, "Atlas", 12.5)));
        assertEquals(2, updater.save(item(11, "Compass", 3)));
        assertEquals("Compass", new DbObjects<>(Item.class).loadById(11).name);
        assertEquals(1, new DbUpdater<Item>().update(item(10, "Atlas 2", 15)));
        // Two bound parameters in order: price 20.25, then id 10L.
        new DbUpdater<Item>().setQuery("UPDATE ITEM SET PRICE = ? WHERE ID = ?").bindParam(20.25).bindParam(10L).execute();

        DbList<Item> list = new DbList<>(Item.class);
        list.setQuery("SELECT * FROM ITEM WHERE ID = ?").bindParam(1, 10L);
        List<Item> rows = list.getAll();
        assertEquals(1, rows.size());
        assertEquals("Atlas 2", rows.get(0).name);
        // 20.25 is exactly 81/4 in binary, so an exact double comparison is sound here.
        assertEquals(20.25, rows.get(0).price);
        // a loader loads again with the same parameters
        assertEquals(1, list.getAll().size());
    }

    @Test
    void objectsFindByColumnOrGiveAnEmptyModel() {
        new DbUpdater<Item>().insert(item(30, "Globe", 3));
        // PRICE is bound as the int 3 against a DECIMAL column, and the row must still match.
        Item found = new DbObjects<>(Item.class).bindParam("NAME", "Globe").bindParam("PRICE", 3).getModel();
        assertEquals(30, found.id);
        assertEquals(30, new DbObjects<>(Item.class).loadById(30).id);
        // No match must give a new Item with its defaults, id 0 and name "", rather than null.
        Item none = new DbObjects<>(Item.class).bindParam("NAME", "missing").getModel();
        assertEquals(0, none.id);
        assertEquals("", none.name);
    }

    @Test
    void autoIncrementGivesDistinctIdsInABurst() {
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            ids.add(AutoIncrement.get().getId());
        }
        assertEquals(1000, ids.size());
    }

    @Test
    void parserTakesARefusalOrNoAnswerAsNothingFound() {
        // A refusal with no CONTENT, an empty string and non-JSON text must all give SUCCESS 0, an
        // empty model and an empty list.
        for (String answer : new String[]{"{\"SUCCESS\":0}", "", "not json"}) {
            JParser<Company> parser = new JParser<>(Company.class).setString(answer);
            assertEquals(0, parser.getIntSuccess());
            assertEquals(0, parser.getModel().getId());
            assertTrue(parser.getList().isEmpty());
        }
        JParser<Company> found = new JParser<>(Company.class)
                .setString("{\"SUCCESS\":1,\"CONTENT\":{\"ID\":5,\"COMPANY_NAME\":\"Book House\"}}");
        assertEquals(5, found.getModel().getId());
        assertEquals("Book House", found.getModel().getCompanyName());
    }
}
