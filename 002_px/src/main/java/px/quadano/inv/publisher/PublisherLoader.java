/*
 * Builds SELECT queries on PUBLISHER, runs them through DbLoader and turns the ResultSet into
 * Publisher or SimpleList objects via Result. all() and search() only store a prepared loader in
 * the shared dbLoader field and return this, so get() must be called after one of them.
 * suggestPublisher() prepares and runs its query in one call, and loadByPubCode() looks up a
 * single model by PUB_CODE.
 */
package px.quadano.inv.publisher;

import app.db2.query.DbLoader;
import app.db2.query.DbObjects;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import java.sql.ResultSet;
import java.util.ArrayList;

import px.quadano.models.Publisher;
import px.quadano.models.SimpleList;

public class PublisherLoader{


	/**
	 * Null until all(), search() or suggestPublisher() assigns it, and each of those replaces it,
	 * so get() runs whichever query was prepared last.
	 */
	DbLoader dbLoader;

	public PublisherLoader all(){

		String query =
		"SELECT * FROM PUBLISHER ";

		dbLoader = new DbLoader()
		.setQuery(query);

		return this;
	}



	/**
	 * The term gets a % on both ends and is bound to both placeholders, so "ab" matches any code
	 * or name that contains ab.
	 */
	public PublisherLoader search(String searchStr){

		String query =
		"SELECT * FROM PUBLISHER  "+
		" WHERE PUB_CODE LIKE ?"+
		" OR PUB_NAME LIKE ? ";

		dbLoader = new DbLoader()
		.setQuery(query)
		.bindParam(1,"%"+searchStr+"%")
		.bindParam(2,"%"+searchStr+"%");

		return this;
	}




	public ArrayList<Publisher> get(){

		dbLoader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<Publisher> result = new Result<>(Publisher.class).setResult(rs).build();
				pubList = result.getList();
			}
		});

		// Returns the field, so if the callback does not assign it, the list from an earlier load
		// or the initial empty list comes back.
		return pubList;
	}


	/**
	 * Only a trailing % is added, so "Pen" matches names that start with Pen. The query runs at
	 * once, and its ID and DESCRIPTION columns fill SimpleList objects.
	 */
	public ArrayList<SimpleList> suggestPublisher(String searchStr){

		String query =
		"SELECT ID, PUB_NAME AS DESCRIPTION "
		+ "FROM PUBLISHER WHERE PUB_NAME LIKE ?";


		dbLoader = new DbLoader()
		.setQuery(query)
		.bindParam(1,searchStr+"%");

		dbLoader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<SimpleList> result = new Result<>(SimpleList.class).setResult(rs).build();
				simpleList = result.getList();
			}
		});

		return simpleList;
	}




   public Publisher loadByPubCode(String pubCode) {
		Publisher publisher = (Publisher) new DbObjects(Publisher.class)
		.bindParam("PUB_CODE",pubCode)
		.getModel();

		return publisher;
	}




	ArrayList<Publisher> pubList = new ArrayList<>();
	ArrayList<SimpleList> simpleList = new ArrayList<>();

}
