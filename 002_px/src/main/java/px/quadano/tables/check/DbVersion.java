/*
 * Keeps the last applied database version in a text file named per company and fiscal year;
 * alreadyUpdated compares it with DB_VERSION, and updateDbVersion records DB_VERSION once updates
 * are done.
 */
package px.quadano.tables.check;

import fxapp.conf.Application;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class DbVersion {

	private static final int DB_VERSION = 220722;

	public boolean alreadyUpdated() {
		int db_version = 0;

		try {
			File file = new File(getFileName());

			// A missing file is seeded with "0", so a first run reports not updated.
			if (file.exists() == false) {
				file.createNewFile();
				FileUtils.writeStringToFile(file, "0");
			}

			String content = FileUtils.readFileToString(new File(getFileName()));

			// Non-numeric content throws NumberFormatException, which this catch does not handle.
			db_version = Integer.parseInt(content);

			System.out.println("DB VERSION: " + db_version);

			if (db_version < DB_VERSION) {
				return false;
			}

			return true;
		} catch (IOException e) {
			System.out.println("" + e.toString());
			// Read or create failures count as not updated.
			return false;
		}
	}

	// writes the current version to the file
	public void updateDbVersion() {
		File file = new File(getFileName());

		try {
			FileUtils.writeStringToFile(file, DB_VERSION + "");
		} catch (IOException ex) {
			System.out.println("Error in writing file");
		}
	}

	private String getFileName() {
		StringBuilder sb = new StringBuilder("info/files/db_version_");
		// Relative path resolved against the working directory.
		sb.append(Application.COMPANY_ID).append("_").append(Application.FISCAL_YEAR).append(".txt");
		return sb.toString();
	}

}
