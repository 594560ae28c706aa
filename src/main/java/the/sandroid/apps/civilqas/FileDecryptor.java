/*
 * Decrypts a bundled asset named path plus ".des" into a file at the same relative path under the
 * app's files directory, and returns a file URL for it. The asset begins with an 8-byte salt
 * followed by ciphertext. It is decrypted with PBEWithMD5AndDES and 100 iterations, using a key
 * derived from the password constant. deleteFile removes the file most recently written by this
 * instance.
 */
package the.sandroid.apps.civilqas;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class FileDecryptor {

	private static final String PASSWORD = "PASSWORD_PLACEHOLDER";

	private static FileInputStream inFile;
	private static FileOutputStream outFile;
	
	AssetManager assetmanager;
	Context contxt;
	/**
	 * Path of the last decrypted file. It stays null until a decryptFile call succeeds, and
	 * deleteFile relies on it.
	 */
	String urlFileName = null;
	
	public FileDecryptor(Context baseContext)
	{
		contxt = baseContext;
	}
	public String decryptFile(String urlPath) throws Exception 
	{
		assetmanager = contxt.getAssets();
		File out;
		InputStream inFile; 
		OutputStream outFile;

			inFile = assetmanager.open(urlPath + ".des");
			// urlPath is used as a relative path below getFilesDir, so the output mirrors the
			// asset name without the extension.
			out = new File(contxt.getFilesDir().getPath() + File.separator + urlPath);
			Log.d("*******FileName******", out.getPath());
			// Returns false when the file already exists; the FileOutputStream below then
			// truncates it.
			out.createNewFile();
			outFile = new FileOutputStream(out);

		Log.d("*******FileName******", "INSIDE");

		Log.d("*******FileName******", "OUTSIDE");
				PBEKeySpec keySpec = new PBEKeySpec(PASSWORD.toCharArray());
				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("PBEWithMD5AndDES");
				SecretKey passwordKey = keyFactory.generateSecret(keySpec);

				// The first 8 bytes of the encrypted asset hold the salt
				byte[] salt = new byte[8];
				// The salt is read first, so every later read returns ciphertext only.
				inFile.read(salt);
				int iterations = 100;
				PBEParameterSpec parameterSpec = new PBEParameterSpec(salt,
						iterations);

				Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
				cipher.init(Cipher.DECRYPT_MODE, passwordKey, parameterSpec);

				byte[] input = new byte[64];
				int bytesRead;

				// Reads 64 bytes at a time; update may return null or only part of the input while
				// it holds back an incomplete 8-byte DES block.
				while ((bytesRead = inFile.read(input)) != -1) {
					Log.d("ORG_HTML_DATA", input.toString());

					byte[] output = cipher.update(input, 0, bytesRead);
					if (output != null)
					{
						outFile.write(output);
						Log.d("OUT_HTML_DATA", output.toString());
					}
				}

				// Decrypts the last block and strips its padding; a wrong key or corrupt data
				// makes this throw, and the exception goes to the caller.
				byte[] output = cipher.doFinal();
				if (output != null)
				{
					outFile.write(output);
					Log.d("CIPHER_HTML_DATA", output.toString());
				}

				inFile.close();
				outFile.flush();
				outFile.close();

				urlFileName = out.getPath();
				return "file:///" +out.getPath();
	}

	public void deleteFile()
	{
		Log.d("DELETE_FILE", urlFileName);
		File file = new File(urlFileName);
		// Removes the file named by the last decryptFile call; File.delete just returns false if
		// the file is already gone.
		file.delete();
	}
    
}
