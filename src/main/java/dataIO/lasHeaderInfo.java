package dataIO;

//-----------------------
// lasHeaderInfo class
//-----------------------
// Description: This class stores the data that are normally found in the headers of a LAS file, an ASCII file with up to 500 saved logs or channels.
// Note that lasHeaderInfo objects do NOT have a constructor method.
//-----------------------
public class lasHeaderInfo {

// Version Information Section
	public double Version;			// VERS.
	public String Wrap;				// WRAP.

// Well Information Section
	public double StartDepth;		// STRT. (First depth in LAS data, not number of logs)
	public double StopDepth;		// STOP.
	public double DepthStep;		// STEP.
	public double NullValue;		// NULL.
	public String CompanyName;		// COMP.
	public String WellName;			// WELL.
	public String FieldName;		// FLD.
	public String Location;			// LOC.
	public String LogDate;			// DATE.
	public String WellID;			// UWI. = unique well ID

// Curve Information Section
	public int nLogs;				// Can parse from the following four Strings
	/**
	 * Taken from the first curve line, which readHeaders treats as depth.
	 */
	public String DepthName;		// always first in list
	public String DepthUnits;
	/**
	 * These four arrays are parallel, each of length nLogs; index i is the (i+1)-th curve line,
	 * after depth.
	 */
	public String[] LogNames;
	public String[] LogUnits;
	public String[] LogCodes;		// formations, or undetected items, etc.
	public String[] LogDescs;		// a verbal description of the log
//-----------------------
} // end of class lasHeaderInfo
//-----------------------
