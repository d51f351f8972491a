/*
 * Checks AccessConnection against a real Access file. One transaction creates and fills a table,
 * and a second one fails halfway and must leave no row behind. A third reads the rows in id order.
 * It also checks that opening a file that doesn't exist fails.
 */
package com.fenrilio.brew.db.acc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenrilio.brew.db.jdbc.JDBCTransaction;

import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AccessConnectionTest {
	
	@Test
	public void transactionsRunOnAnAccessFile(@TempDir Path folder) throws SQLException {
		String file = folder.resolve("test.accdb").toString();
		// UCanAccess's newdatabaseversion option creates the empty file; the connection is closed
		// at once because open needs the file to exist.
		DriverManager.getConnection("jdbc:ucanaccess://" + file + ";newdatabaseversion=V2010").close();
		
		AccessConnection connection = new AccessConnection(file);
		connection.open();
		connection.execute(new JDBCTransaction<Void>() {
			@Override
			protected Void executeTransaction() throws SQLException {
				this.getConnection().createStatement().execute("CREATE TABLE item (id INTEGER, name TEXT(50))");
				PreparedStatement insert = this.getConnection().prepareStatement("INSERT INTO item (id, name) VALUES (?, ?)");
				for (String name : new String[] { "first", "second" }) {
					insert.setInt(1, name.length());
					insert.setString(2, name);
					insert.executeUpdate();
				}
				return null;
			}
		});
		// The insert of 7 'third' succeeds, but the insert into the table missing throws
		// SQLException. The rollback then undoes 7 'third', and execute throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> connection.execute(new JDBCTransaction<Void>() {
			@Override
			protected Void executeTransaction() throws SQLException {
				this.getConnection().createStatement().execute("INSERT INTO item (id, name) VALUES (7, 'third')");
				this.getConnection().createStatement().execute("INSERT INTO missing (id) VALUES (8)");
				return null;
			}
		}));
		List<String> rows = connection.execute(new JDBCTransaction<List<String>>() {
			@Override
			protected List<String> executeTransaction() throws SQLException {
				List<String> rows = new ArrayList<String>();
				// ORDER BY id makes the list order fixed, so it can be compared with a List.
				ResultSet result = this.getConnection().createStatement().executeQuery("SELECT id, name FROM item ORDER BY id");
				while (result.next()) {
					rows.add(result.getInt(1) + " " + result.getString(2));
				}
				return rows;
			}
		});
		connection.close();
		
		// The absence of "7 third" proves the failed transaction was rolled back.
		assertEquals(Arrays.asList("5 first", "6 second"), rows);
	}
	
	@Test
	public void aFileThatCannotBeOpenedFailsTheOpen(@TempDir Path folder) {
		AccessConnection connection = new AccessConnection(folder.resolve("missing.accdb").toString());
		// The file is never created, so the open has nothing to connect to and fails.
		assertThrows(IllegalStateException.class, () -> connection.open());
	}
}
