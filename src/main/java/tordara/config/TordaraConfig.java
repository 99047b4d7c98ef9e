/*
 * Reads one JSON config file into an array of actions and an index of those actions by type. The
 * constructor parses the file and takes fallback direction, interval and distance from an optional
 * "defaults" object. It then builds a TordaraConfigAction for each object in "actions", joining
 * its paths to the config file's own directory. Callers look actions up by type, either as the
 * whole list or as one random pick. Any lookup for a type the file lacks throws.
 */
package tordara.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import tordara.utils.Path;
import tordara.utils.Random;

/**
 * Loads one JSON config. Several actions may share a type; they are grouped in actionsByType and
 * one is picked at random.
 */
public class TordaraConfig {
	public final File file;
	public final Image icon;
	private TordaraImageDirection imagesDirection = null;
	/**
	 * Minus one means there is no default. When a "defaults" object exists but has no "interval"
	 * key, this becomes 1000; distance likewise becomes 10.
	 */
	private int interval = -1;
	private int distance = -1;
	private TordaraConfigAction[] actions = null;
	/**
	 * Each list keeps file order. Only types that occur get a key, so containsKey also serves as a
	 * presence test.
	 */
	private HashMap<TordaraActionType, ArrayList<TordaraConfigAction>> actionsByType = new HashMap<>();

	public TordaraConfig(File configFile) throws JsonIOException, JsonSyntaxException, FileNotFoundException, Exception {
		JsonObject jsonConfig;
		try (FileReader reader = new FileReader(configFile)) {
			// Gson parses an empty file to JsonNull, which getJsonObject maps to null and so to
			// the "is empty" error below; a top-level array ends the same way.
			jsonConfig = getJsonObject(JsonParser.parseReader(reader));
		}
		if (jsonConfig == null)
			throw new Exception("Config \"" + configFile.getPath() + "\" is empty.");
		
		this.file = configFile;
		
		String iconPath = getJsonString(jsonConfig, "icon");
		// The icon loads only when the path names an existing file. A relative icon path resolves
		// against the working directory, unlike action paths.
		this.icon = (iconPath == null || !new File(iconPath).isFile()) ? null : Toolkit.getDefaultToolkit().getImage(iconPath);
		
		JsonObject jsonDefaults = getJsonObject(jsonConfig, "defaults");
		if (jsonDefaults != null) {
			// Without an "imagesDirection" key the default is Right. Without a "defaults" object
			// it stays null, so an action lacking its own direction gets null.
			this.imagesDirection = TordaraImageDirection.parse(getJsonString(jsonDefaults, "imagesDirection"), TordaraImageDirection.Right);
			this.interval = getJsonInt(jsonDefaults, "interval", 1000);
			this.distance = getJsonInt(jsonDefaults, "distance", 10);
		}
	
		JsonArray jsonActions = getJsonArray(jsonConfig, "actions");
		// getJsonArray already returns null for an empty array, so "actions": [] also ends here.
		if (jsonActions == null || jsonActions.size() <= 0)
			throw new Exception("Config \"" + file.getPath() + "\" has no \"actions\" field.");
		
		this.actions = new TordaraConfigAction[jsonActions.size()];
		
		for (int i = 0; i < jsonActions.size(); i++) {
			JsonObject jsonAction = getJsonObject(jsonActions.get(i));
			if (jsonAction != null) {
				// Each field reads as null when absent. Scalar fields fall back to the defaults,
				// so a value set on the action overrides the "defaults" object.
				TordaraActionType aType = TordaraActionType.parse(getJsonString(jsonAction, "type"));
				String aFolder = getJsonString(jsonAction, "folder");
				String[] aImages = getArrayString(jsonAction, "images");
				int[] aImagesSequence = getArrayInteger(jsonAction, "imagesSequence");
				TordaraImageDirection aImagesDirection = TordaraImageDirection.parse(getJsonString(jsonAction, "imagesDirection"), imagesDirection);
				int[] aImagesDimension = getArrayInteger(jsonAction, "imagesDimension");
				int aInterval = getJsonInt(jsonAction, "interval", this.interval);
				int[] aIntervals = getArrayInteger(jsonAction, "intervals");
				int aDistance = getJsonInt(jsonAction, "distance", this.distance);
				int[] aDistances = getArrayInteger(jsonAction, "distances");
				String[] aExtra = getArrayString(jsonAction, "extra");
				
				if (aType == null)		
					throw new Exception("Config \"" + this.file.getPath() + "\": action #" + (i + 1) + " has an invalid or empty field \"type\".");
				
				if (aFolder == null && aImages == null)
					throw new Exception("Config \"" + this.file.getPath() + "\": action \"" + aType + "\" has no \"folder\" or \"images\" fields.");
				
				// aInterval is negative only if the key held a negative number, or was absent with
				// no default. For example, "interval": -5 with a default of 1000 becomes 1000.
				if (aInterval < 0) {
					if (this.interval < 0)
						throw new Exception("Config \"" + this.file.getPath() + "\": action \"" + aType + "\" has no \"interval\" or \"intervals\" fields.");
					
					aInterval = this.interval;
				}
				
				if (aDistance < 0) {
					if (this.distance < 0)
						throw new Exception("Config \"" + this.file.getPath() + "\": action \"" + aType + "\" has no \"distance\" or \"distances\" fields.");
					
					aDistance = this.distance;
				}
				
				// Folder and image names are joined to the config file's parent directory with
				// Path.combine, so a config can name its images relative to itself.
				File aaFolder = (aFolder != null) ? Path.combine(this.file.getParent(), aFolder) : null;
				File[] aaImages = (aImages != null) ? new File[aImages.length] : null;
				if (aaImages != null)
					for (int j = 0; j < aaImages.length; j++)
						aaImages[j] = Path.combine(this.file.getParent(), aImages[j]);
				
				actions[i] = new TordaraConfigAction(aType, aaFolder, aaImages, aImagesSequence, aImagesDirection, aImagesDimension, aInterval, aIntervals, aDistance, aDistances, aExtra);
				
				// Appends to the type's list, creating a one-slot list the first time a type
				// appears, so two Walk actions end up in one list in file order.
				if (actionsByType.containsKey(actions[i].type)) {
					actionsByType.get(actions[i].type).add(actions[i]);
				} else {
					ArrayList<TordaraConfigAction> list = new ArrayList<>(1);
					list.add(actions[i]);
					actionsByType.put(actions[i].type, list);
				}
			}
		}
	}
	
	private JsonObject getJsonObject(JsonElement jsonElement) {
		// Non-object elements, including JsonNull, give null instead of throwing.
		return (jsonElement.isJsonObject()) ? jsonElement.getAsJsonObject() : null;
	}
	
	private JsonObject getJsonObject(JsonObject jsonObject, String memberName) {
		JsonElement jsonElement = jsonObject.get(memberName);
		return (jsonElement == null || !jsonElement.isJsonObject()) ? null : jsonElement.getAsJsonObject();
	}
	
	private JsonArray getJsonArray(JsonObject jsonObject, String memberName) {
		JsonElement jsonElement = jsonObject.get(memberName);
		JsonArray jsonArray = (jsonElement == null || !jsonElement.isJsonArray()) ? null : jsonElement.getAsJsonArray();
		// An empty array is treated the same as an absent one.
		return (jsonArray == null || jsonArray.size() <= 0) ? null : jsonArray;
	}
	
	private String getJsonString(JsonObject jsonObject, String memberName) {
		JsonElement jsonElement = jsonObject.get(memberName);
		// Relies on Gson's getAsString, which converts numbers and booleans to text and throws for
		// objects and JSON null.
		return (jsonElement != null) ? jsonElement.getAsString() : null;
	}
	
	private int getJsonInt(JsonObject jsonObject, String memberName, int defaultValue) {
		JsonElement jsonElement = jsonObject.get(memberName);
		// A key that is present with a non-numeric value throws rather than falling back to the
		// default.
		return (jsonElement != null) ? jsonElement.getAsInt() : defaultValue;
	}
	
	private String[] getArrayString(JsonObject jsonObject, String arrayName) {
		JsonArray jsonArray = getJsonArray(jsonObject, arrayName);
		if (jsonArray == null)
			return null;
		
		String[] array = new String[jsonArray.size()];

		for (int i = 0; i < array.length; i++)
			array[i] = jsonArray.get(i).getAsString();
		
		return array;
	}
	
	private int[] getArrayInteger(JsonObject jsonObject, String arrayName) {
		JsonArray jsonArray = getJsonArray(jsonObject, arrayName);
		if (jsonArray == null)
			return null;
		
		int[] array = new int[jsonArray.size()];
		
		for (int i = 0; i < array.length; i++)
			array[i] = jsonArray.get(i).getAsInt();
		
		return array;		
	}
	
	public TordaraImageDirection getImagesDirection() {
		return imagesDirection;
	}
	
	/**
	 * Boxes the field, so it reports -1, not null, when no defaults were given.
	 */
	public Integer getInterval() {
		return interval;
	}
	
	public TordaraConfigAction[] getActions() {
		return actions;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it alters later lookups and
	 * random picks.
	 */
	public ArrayList<TordaraConfigAction> getActions(TordaraActionType type) throws Exception {
		ArrayList<TordaraConfigAction> list = actionsByType.get(type);
		if (list == null)
			throw new Exception("Config \"" + file.getPath() + "\": action \"" + type + "\" not found.");
		
		return list;
	}
	
	public TordaraConfigAction getActionRandom(TordaraActionType type) throws Exception {
		ArrayList<TordaraConfigAction> list = getActions(type);
		
		// Lists are created holding one element, so this guard trips only if a caller has emptied
		// a returned list.
		if (list.size() <= 0)
			throw new Exception("Config \"" + file.getPath() + "\": action \"" + type + "\" not found.");

		if (list.size() == 1)
			return list.get(0);
		else {
			// The index comes from Random.next with bounds 0 and the list size.
			int actionIndex = Random.next(0, list.size());
			return list.get(actionIndex);
		}
	}

	/**
	 * Draws in two stages: first a type among those present, then an action within that type. For
	 * example, Walk with three actions and Sit with one each count as a single candidate in the
	 * first draw.
	 */
	public TordaraConfigAction getActionRandom(TordaraActionType... types) throws Exception {
		ArrayList<TordaraActionType> list = new ArrayList<>(types.length);
		for (TordaraActionType type : types) {
			// Requested types absent from the file are dropped silently; the call throws only when
			// none of them exist.
			if (actionsByType.containsKey(type))
				list.add(type);
		}
		
		if (list.size() <= 0)
			throw new Exception("Config \"" + file.getPath() + "\": actions \"" + Arrays.toString(types) + "\" not found.");
		
		int typeIndex = Random.next(0, list.size());

		return getActionRandom(list.get(typeIndex));
	}

	public boolean hasAction(TordaraActionType type) {
		return actionsByType.containsKey(type);
	}
}
