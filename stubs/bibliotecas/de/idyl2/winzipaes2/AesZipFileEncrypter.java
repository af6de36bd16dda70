package de.idyl2.winzipaes2;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the library de.idyl2.winzipaes2, which no registry serves: its one called member
 * hands on to the published de.idyl:winzipaes.
 */
public class AesZipFileEncrypter {

	/** Writes the zip archive zipOut holding the file src. */
	public static void zip(File src, File zipOut) throws IOException {
		de.idyl.winzipaes.AesZipFileEncrypter.zip(src, zipOut);
	}
}
