package pum.simuref.matching;

/**
 * Measures how long the matching of Java elements to model elements takes.
 */
public class Measurement {

	private static long fStart;

	public static void start() {
		// There is one static start, so overlapping measurements overwrite each other.
		fStart = System.nanoTime();
	}

	public static void stop() {
		System.out.println("Matching took " + (System.nanoTime() - fStart) / 1000000 + " ms");
	}

}
