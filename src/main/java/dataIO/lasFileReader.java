package dataIO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

//-----------------------
// lasFileReader class
//-----------------------
// Description: This class takes care of reading LAS files, <b>Log ASCII Standard</b> files.
//-----------------------
public class lasFileReader {

// Attributes
	public URL LASFile;
	/**
	 * Set by parseHeaderLine for one line at a time; readHeaders reads them right after each call,
	 * so they always hold the most recently parsed line.
	 */
	private String Mnemonic, Units, Data, Comment;
//-----------------------

// Constructor
	public lasFileReader(URL base, String spec) {
		try {
			// spec is resolved against base; a malformed URL is thrown to the caller.
			LASFile = new URL(base, spec);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}
//-----------------------

// readHeaders
	public lasHeaderInfo readHeaders() {
// This method reads the headers of a LAS file, an ASCII file with up to 500 saved logs/channels.
// It puts the header values into a lasHeaderInfo object, which then is returned.
		String lin = "", sec = "";
		// Fixed capacity of 500 curve entries, depth included.
		String[] mne = new String[500], uni = new String[500],
				 dat = new String[500], com = new String[500];
		int i, k = 0;
		lasHeaderInfo aHeader = new lasHeaderInfo();
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(LASFile.openStream()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
// skip lines until "~A" is found
		try {                                        // a read error or a header value that is not a number closes the file
		while (true) {
			try {
				lin = br.readLine();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
				}
			if (lin == null) break;                  // a file with no data section ends the header
			// Empty lines must be skipped here, because substring(0,1) below needs at least one
			// character.
			if (lin.length()==0) continue;           // skip empty lines
			// "~A" or "~a" starts the data section, so header parsing ends there.
			if (lin.toUpperCase().startsWith("~A")) break;
			if (lin.substring(0,1).equals("~")) {  // section headings have format: ~aSection heading (where "a" = section letter)
				// Only the letter after "~" counts, uppercased, so "~W", "~w" and "~Well" all
				// select section W.
				sec = lin.substring(1,2).toUpperCase();
				continue;
			}
			if (lin.substring(0,1).equals("#")) continue;
			// Parsed before the section test, so Mnemonic, Units, Data and Comment always describe
			// the current line.
			parseHeaderLine(lin);
			if (sec.equals("V")) {
				if (Mnemonic.equals("VERS")) {
					aHeader.Version = Double.parseDouble(Data);
				} else if (Mnemonic.equals("WRAP")) {
					aHeader.Wrap = Data;
				}
			} else if (sec.equals("W")) {
				if (Mnemonic.equals("STRT")) {
					aHeader.StartDepth = Double.parseDouble(Data);
				} else if (Mnemonic.equals("STOP")) {
					aHeader.StopDepth = Double.parseDouble(Data);
				} else if (Mnemonic.equals("STEP")) {
					aHeader.DepthStep = Double.parseDouble(Data);
				} else if (Mnemonic.equals("NULL")) {
					aHeader.NullValue = Double.parseDouble(Data);
				} else if (Mnemonic.equals("COMP")) {
					aHeader.CompanyName = Data;
				} else if (Mnemonic.equals("WELL")) {
					aHeader.WellName = Data;
				} else if (Mnemonic.equals("FLD")) {
					aHeader.FieldName = Data;
				} else if (Mnemonic.equals("LOC")) {
					aHeader.Location = Data;
				} else if (Mnemonic.equals("DATE")) {
					aHeader.LogDate = Data;
				} else if (Mnemonic.equals("UWI")) {
					aHeader.WellID = Data;
				}
			} else if (sec.equals("C")) {
				// Curve lines are kept in file order; entry 0 is the depth curve.
				mne[k] = Mnemonic;
				uni[k] = Units;
				dat[k] = Data;
				com[k] = Comment;
				k++;
			}
		}
		} catch (NumberFormatException | UncheckedIOException e) {
			try {
				br.close();
			} catch (IOException x) {
				e.addSuppressed(x);
			}
			throw e;
		}
		// Example: DEPT plus three curve lines gives k = 4, nLogs = 3 and arrays of length 3.
		aHeader.nLogs = k - 1; // -1: Don't include depth log, first in list
		aHeader.DepthName = mne[0];
		aHeader.DepthUnits = uni[0];
		aHeader.LogNames = new String[k-1];
		aHeader.LogUnits = new String[k-1];
		aHeader.LogCodes = new String[k-1];
		aHeader.LogDescs = new String[k-1];
		for (i = 0; i < k - 1; i++) {
			aHeader.LogNames[i] = mne[i+1];
			aHeader.LogUnits[i] = uni[i+1];
			aHeader.LogCodes[i] = dat[i+1];
			aHeader.LogDescs[i] = com[i+1];
		}
		try {
			br.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			}
		return aHeader;
	}
//-----------------------

// parseHeaderLine
	private void parseHeaderLine(String line) {
// This method takes a header line and breaks it down into Mnemonic, Units, Data, and Comment Strings.
// Currently, does not check whether the line conforms to standard.
		StringTokenizer st = new StringTokenizer(line);
		try {
			// Mnemonic is the text before the first '.', e.g. " STRT.M   1500.0 : start" gives
			// "STRT".
			Mnemonic = st.nextToken(".").trim().toUpperCase();
		} catch (NoSuchElementException e) {
			Mnemonic = "";
		}
		try {
			// The tokenizer now stands on the '.', so this token is ".M"; with no units it is just
			// ".", which becomes "".
			Units = st.nextToken(" ").trim();
			if (Units.startsWith(".")) {
				Units = Units.substring(1);
			}
		} catch (NoSuchElementException e) {
				Units = "";
		}
		try {
			// Text up to ':' is Data, e.g. "1500.0"; the delimiter stays ':', so Comment is the
			// rest after the colon.
			Data = st.nextToken(":").trim();
		} catch (NoSuchElementException e) {
				Data = "";
		}
		try {
			Comment = st.nextToken().trim();
		} catch (NoSuchElementException e) {
				Comment = "";
		}
	}
//-----------------------

// readData
	public int readData(double[] md, double[][] logs) {
	// This method reads the LAS file logs data. It expects a double array as the "depth" parameter
	// and a double matrix (m logs x n measured depths) for the second parameter "logs".
	// It tries to read as many rows as there are measured depths (= md.length) in the LAS file.
	// Returns the number of rows run.
		int i, k, ndep, nlog = logs.length;
		String lin = "";
		ndep = md.length;
	// verify that vectors are compatible
		if (logs[0].length != ndep) {
			throw new IllegalArgumentException("Depth vector and log matrix not compatible.");
		}
	// Open file and skip forward to ~A log section
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(LASFile.openStream()));
		} catch (IOException e) {
			System.out.println(e.getMessage());
			return 0;
		}
		while (true) {
			try {
				lin = br.readLine();
			} catch (IOException e) {
				System.out.println(e.getMessage());
				try {
					br.close();
				} catch (IOException x) {
					System.out.println(x.getMessage());
				}
				return 0;
			}
			// Uppercased so both "~A" and "~a" start the data section; a file without one reads no rows.
			if (lin == null || lin.toUpperCase().startsWith("~A")) break;
		}
	// Read the first log directly into "depth" vector
		rows:
		for (i = 0; i < ndep; i++) {
			try {
				lin = br.readLine();
			} catch (IOException e) {
				System.out.println(e.getMessage());
				// Returns the number of rows fully read before the failure.
				break rows;
			}
			if (lin == null) break rows;           // fewer rows in the file than depths asked for
			StringTokenizer st = new StringTokenizer(lin);
			try {
				// The first value of each data row is the depth.
				md[i] = Double.parseDouble(st.nextToken());
			} catch (NumberFormatException | NoSuchElementException e) {
				System.out.println(e.getMessage());
				break rows;
			}
		// Read one log at a time (same depth for each)
			for (k = 0; k < nlog; k ++) {
			// If there are no more data left on this line, read the next line.
			// NOTE: This code will NOT be able to handle SINGLE-depth rows
			// broken into more than two lines.
				if (!st.hasMoreTokens()) {
					// A new line is read whenever the current one runs out before all nlog values
					// of this depth are read.
					try {
						lin = br.readLine();
					} catch (IOException e) {
						System.out.println(e.getMessage());
						break rows;
					}
					if (lin == null) break rows;
					st = new StringTokenizer(lin);
				}
				try {
					logs[k][i] = Double.parseDouble(st.nextToken());
				} catch (NumberFormatException | NoSuchElementException e) {
					System.out.println(e.getMessage());
					break rows;
				}
			}
		}
		try {
			br.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
		// Equals ndep when every row was read, else the number of rows fully read.
		return i;
	}
//-----------------------
} // end of class lasFileReader
