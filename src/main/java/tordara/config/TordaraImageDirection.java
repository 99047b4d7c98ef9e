/*
 * Names which way an image faces, and parses that from "left" or "right" in any case.
 */
package tordara.config;

public enum TordaraImageDirection {
	Left,
	Right;
	
	public static TordaraImageDirection parse(String value) throws Exception {
		return parse(value, null);
	}

	/**
	 * Null yields the supplied default, which is null for the one-argument form; any other unknown
	 * text throws.
	 */
	public static TordaraImageDirection parse(String value, TordaraImageDirection defaultValue) throws Exception {
		if (value == null)
			return defaultValue;
		else if (value.equalsIgnoreCase("left"))
			return Left;
		else if (value.equalsIgnoreCase("right"))
			return Right;
		else
			throw new Exception("TordaraImageDirection value \"" + value + "\" wrong.");
	}
}
