/*
 * Feeds one shared suggestion list for four text fields: author, publisher, category and language.
 * Focus listeners record which field last gained focus in `suggestionType`. Text listeners query a
 * loader with the upper-cased text and replace the list's items. A Down key moves focus into the
 * list, where Backspace returns to the recorded field and Enter hands the selected entry to that
 * field's observer. `setupUI` must run before `setTfFocus`, `setTFKeys` and `setTableEvent`, since
 * all three dereference the fields it sets.
 */
package quadano.ui.book.master.parts;

import app.db2.query.DbObjects;

import java.util.ArrayList;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import quadano.db.book.master.ColumnsLoader;
import quadano.db.utils.observer.AuthorObserver;
import quadano.db.utils.observer.CategoryObserver;
import quadano.db.utils.observer.LangObserver;
import quadano.db.utils.observer.PublisherObserver;

import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.models.Publisher;
import px.quadano.models.SimpleList;

public class Suggestions {

    /**
     * These fields stay null until `setupUI` assigns them.
     */
    private TextField tf_author, tf_publisher, tf_category, tf_lang;
    /**
     * This starts at author, so list keys route to the author field until another field gains
     * focus.
     */
    private int suggestionType = 0;
    private ListView<SimpleList> listView;
    /**
     * Every update builds a new list rather than editing this one in place.
     */
    private ObservableList<SimpleList> sList;

    
    /**
     * These values pick the branch in the focus, Backspace and Enter handling.
     */
    private static final int SUGGEST_AUTHOR = 0;
    private static final int SUGGEST_PUBLISHER = 1;
    private static final int SUGGEST_CATEGORY = 2;
    private static final int SUGGEST_LANGUAGE = 3;
    

    public Suggestions(ListView<SimpleList> l) {
        listView = l;
    }
    
    public void setupUI(TextField tf_author, TextField tf_publisher, TextField tf_category, TextField tf_lang){
        this.tf_author = tf_author;
        this.tf_publisher = tf_publisher;
        this.tf_category = tf_category;
        this.tf_lang = tf_lang;
    }
    
    public void setTfFocus(){
        tf_author.focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> ov, Boolean t, Boolean t1) {
                // Only gaining focus changes the type. Losing it, for example to the list, keeps
                // the type, so list keys still route back to this field.
                if(t1){
                    suggestionType = SUGGEST_AUTHOR;
                }
            }
        });

        tf_publisher.focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> ov, Boolean t, Boolean t1) {
                if(t1){
                    suggestionType = SUGGEST_PUBLISHER;
                }
            }
        });
        
        tf_category.focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> ov, Boolean t, Boolean t1) {
                if(t1){
                    suggestionType = SUGGEST_CATEGORY;
                }
            }
        });

        
        tf_lang.focusedProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> ov, Boolean t, Boolean t1) {
                if(t1){
                    suggestionType = SUGGEST_LANGUAGE;
                    // Language has no text listener. Its fixed list is loaded each time the field
                    // gains focus, including after Backspace returns focus from the list.
                    loadLangs();
                }
            }
        });

    }

    public void setTFKeys(){
        tf_author.textProperty().addListener((ov, oldval, newval) -> {
            // Each change runs a new query with upper-cased text, so typing "ab" queries "A" and
            // then "AB".
            ArrayList<SimpleList>l = new ColumnsLoader().getAuthors(newval.toUpperCase());
            sList = FXCollections.observableArrayList(l);
            populateList();
        });
        
        tf_publisher.textProperty().addListener((ov, oldval, newval) -> {
            ArrayList<SimpleList>l = new PublisherLoader().suggestPublisher(newval.toUpperCase());
            sList = FXCollections.observableArrayList(l);
            populateList();
        });
        
        tf_category.textProperty().addListener((ov, oldval, newval) -> {
            ArrayList<SimpleList>l = new ColumnsLoader().getCategories(newval.toUpperCase());
            sList = FXCollections.observableArrayList(l);
            populateList();
        });
        
        // `KeyEvent.ANY` lets the filter see pressed, released and typed events. A typed event
        // carries `KeyCode.UNDEFINED`, so only pressed and released events can match DOWN.
        tf_publisher.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                listView.requestFocus();
                listView.getSelectionModel().select(0);
            }
        });
        
        tf_category.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                listView.requestFocus();
                listView.getSelectionModel().select(0);
            }
        });
        
        tf_author.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                listView.requestFocus();
                listView.getSelectionModel().select(0);
            }
        });
        
        tf_lang.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                listView.requestFocus();
                listView.getSelectionModel().select(0);
            }
        });
        
    }
    
    public void setTableEvent(
            PublisherObserver publisher, CategoryObserver cat, LangObserver lang, AuthorObserver auth){
        
        listView.addEventFilter(KeyEvent.ANY, new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                // Focus goes back to the field recorded in `suggestionType`, so the user can keep
                // typing there.
                if(event.getCode() == KeyCode.BACK_SPACE){
                    switch(suggestionType){
                        case SUGGEST_AUTHOR : tf_author.requestFocus(); break;
                        case SUGGEST_PUBLISHER : tf_publisher.requestFocus(); break;
                        case SUGGEST_CATEGORY : tf_category.requestFocus(); break;
                        case SUGGEST_LANGUAGE : tf_lang.requestFocus(); break;
                    }
                }
                
                 // Enter expects a selected item, which the Down key's `select(0)` supplies.
                 // Author, category and language pass only the entry's description.
                 if(event.getCode() == KeyCode.ENTER){
                    switch(suggestionType){
                        case SUGGEST_AUTHOR : 
                            auth.loadAuthor(listView.getSelectionModel().getSelectedItem().getDescription());
                            break;
                        case SUGGEST_PUBLISHER :
                            // The publisher branch passes a whole `Publisher` record, which it
                            // loads by the entry's id, rather than passing the description text.
                            publisher.onChange(getPublisher());
                            break;
                        case SUGGEST_CATEGORY : 
                            cat.loadCat(listView.getSelectionModel().getSelectedItem().getDescription());
                            break;
                        case SUGGEST_LANGUAGE : 
                            lang.loadLanguage(listView.getSelectionModel().getSelectedItem().getDescription()); 
                            break;
                    }
                }

            }
        });
    
    }
    
    private Publisher getPublisher(){
        SimpleList l = listView.getSelectionModel().getSelectedItem();
        // The record is looked up by the suggestion's id, and the result is cast to `Publisher`.
        Publisher pub = (Publisher)new DbObjects(Publisher.class).loadById(l.getId());
        return pub;
    }
    
    private void loadLangs(){
        ArrayList<SimpleList>l = new ArrayList<>();
        // The ids 1 to 8 only label the entries, since Enter passes just the description for
        // languages.
        l.add(new SimpleList(1L, "ASSAMESE"));
        l.add(new SimpleList(2L, "ENGLISH"));
        l.add(new SimpleList(3L, "HINDI"));
        l.add(new SimpleList(4L, "BENGALI"));
        l.add(new SimpleList(5L, "SANSKRIT"));
        l.add(new SimpleList(6L, "BODO"));
        l.add(new SimpleList(7L, "NEPALI"));
        l.add(new SimpleList(8L, "ARABIC"));
        sList = FXCollections.observableArrayList(l);
        populateList();
    }
    
    private void populateList(){
        // The size of each new list is printed to standard output.
        System.out.println("list size: " + sList.size());
        // `setItems` swaps the view's backing list, so the old suggestions vanish at once.
        listView.setItems(sList);
    }

}
