package dataIO;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

//-----------------------
// lasFileWriter class
// Description: This class takes care of creating LAS files, <b>Log ASCII Standard</b> files.
//-----------------------
public class lasFileWriter {
// Attributes
	public URL LASFile;
//-----------------------
// Constructor lasFileWriter
	public lasFileWriter(URL base, String spec) {
		try {
			LASFile = new URL(base, spec);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}
//-----------------------

// writeHeaders
		public void writeHeaders() {		
// This method writes the version information section header of a LAS file.
		PrintWriter pw = null;
		try {
			// Only the path part of LASFile, its %-escapes decoded, is used as a local file; autoflush is on.
			pw = new PrintWriter(new FileWriter(new File(URLDecoder.decode(LASFile.getFile().replace("+", "%2B"), StandardCharsets.UTF_8))),true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// Line 1: Version information section
		pw.println("~VERSION INFORMATION");
		// Mnemonic before '.' and value before ':' follow the layout that parseHeaderLine splits,
		// giving Version 2.0.
		pw.println(" VERS.               2.00:   CWLS LOG ASCII STANDARD - VERSION 2.00");
		

		// Closing writes out the file; only this section is written.
		pw.close();
	}

} // end of class lasFileWriter
