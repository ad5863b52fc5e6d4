package pum.simuref.utils;

/**
 * The plug-in's settings: the code-to-model matching algorithm and the path of the UML model.
 */
public class Preferences {

	public static final String MATCHING_C2M_ALGO = "byName";

	/**
	 * Read at class load from the system property uml.model; null if unset until setModelPath is
	 * called.
	 */
	private static String fModelPath = System.getProperty("uml.model");

	public static String getModelPath() {
		return fModelPath;
	}

	public static void setModelPath(String modelPath) {
		fModelPath = modelPath;
	}

}
