/*
 * Runs the library end to end on one text and password. It encrypts and decrypts the text with
 * password-based AES-256, then signs it with an RSA-2048 key and checks the signature with a
 * public-key-only processor. Finally it writes the text into a new Access file and reads it back,
 * using two JDBCTransaction objects run through one opened AccessConnection.
 */
import com.fenrilio.brew.crypto.PBEAESEncryptionResult;
import com.fenrilio.brew.crypto.PBEAESStandalone;
import com.fenrilio.brew.crypto.rsa.RSABuilder;
import com.fenrilio.brew.crypto.rsa.RSAProcessor;
import com.fenrilio.brew.db.acc.AccessConnection;
import com.fenrilio.brew.db.jdbc.JDBCTransaction;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Encrypts, signs and stores the text given as the first argument, with the password given as
 * the second.
 */
public class Example {
	
	public static void main(String[] args) throws Exception {
		// Fewer than two arguments make these array reads throw ArrayIndexOutOfBoundsException.
		final String text = args[0];
		char[] password = args[1].toCharArray();
		
		PBEAESEncryptionResult encrypted = PBEAESStandalone.PBE_AES_256.encrypt(text, password);
		System.out.println("encrypted: " + encrypted.getCipherText());
		// Decryption takes the whole result object, not only the printed cipher text, together
		// with the same password.
		System.out.println("decrypted: " + PBEAESStandalone.PBE_AES_256.decrypt(encrypted, password));
		
		byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
		RSABuilder rsaBuilder = new RSABuilder();
		byte[] signature = rsaBuilder.buildRSA2048().sign(textBytes);
		// Built from the modulus and public exponent alone, this processor can verify signatures
		// but, as the RSA tests show, can't sign or decrypt.
		RSAProcessor verifier = new RSAProcessor(rsaBuilder.getModulus(), rsaBuilder.getPublicExponent());
		System.out.println("signature verified: " + verifier.verify(textBytes, signature));
		
		// A new, empty Access file for the connection to open
		String file = Files.createTempDirectory("brew").resolve("example.accdb").toString();
		// Closed at once because only the created file is wanted; AccessConnection.open fails on a
		// file that doesn't exist.
		DriverManager.getConnection("jdbc:ucanaccess://" + file + ";newdatabaseversion=V2010").close();
		
		AccessConnection connection = new AccessConnection(file);
		connection.open();
		connection.execute(new JDBCTransaction<Void>() {
			@Override
			protected Void executeTransaction() throws SQLException {
				this.getConnection().createStatement().execute("CREATE TABLE notes (body TEXT(255))");
				PreparedStatement insert = this.getConnection().prepareStatement("INSERT INTO notes (body) VALUES (?)");
				insert.setString(1, text);
				insert.executeUpdate();
				return null;
			}
		});
		String stored = connection.execute(new JDBCTransaction<String>() {
			@Override
			protected String executeTransaction() throws SQLException {
				ResultSet rows = this.getConnection().createStatement().executeQuery("SELECT body FROM notes");
				// If there is no row, next returns false and getString throws SQLException, which
				// JDBCTransaction turns into a rollback and an IllegalStateException.
				rows.next();
				return rows.getString(1);
			}
		});
		connection.close();
		System.out.println("read from " + file + ": " + stored);
	}
	
}
