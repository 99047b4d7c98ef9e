/*
 * Lists the action kinds a config may name, and maps text to them without regard to case through a
 * lookup table built once when the enum loads.
 */
package tordara.config;

import java.util.HashMap;

public enum TordaraActionType {
	Drop,
	Land,
	Creep,
	Lie,
	LieIdle,
	Sit,
	SitIdle,
	Stand,
	StandIdle,
	Walk,
	Jump,
	Climb,
	ClimbDown,
	ClimbCeiling,
	Cling,
	ClingDown,
	ClingCeiling,
	Cloning,
	Pull,
	PullLeft,
	PullRight;

	private static final HashMap<String, TordaraActionType> LOOKUP_MAP = new HashMap<String, TordaraActionType>();

	static {
		for (TordaraActionType type : values())
			LOOKUP_MAP.put(type.name().toLowerCase(), type);
	}

	/**
	 * Null passes through as null so that an absent field reads as missing; "walk" and "WALK" both
	 * give Walk, and any other text throws.
	 */
	public static TordaraActionType parse(String value) throws Exception {
		if (value == null)
			return null;
		
		TordaraActionType type = LOOKUP_MAP.get(value.toLowerCase());
		if (type == null)
			throw new Exception("TordaraActionType value \"" + value + "\" wrong.");
		
		return type;
	}
}
