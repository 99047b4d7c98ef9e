package tordara.window;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import tordara.config.TordaraActionType;
import tordara.config.TordaraConfig;
import tordara.utils.Path;
import tordara.utils.Random;

public class TordaraWindowManager {

	/**
	 * Список всех доступных шимеджи.
	 */
	public final ArrayList<TordaraConfig> configs;

	/**
	 * Список окон запущенных шимеджи.
	 */
	private ArrayList<TordaraWindow> windows;

	public boolean cloning = true;

	/**
	 * Подготавливает к работе приложение Tordara Desktop Simulator. Находит все
	 * корректные конфигурации шимеджи по заданному пути и готовит их к запуску.
	 * 
	 * @param configsPath
	 *        путь к папке с корректными папками шимеджи относительно
	 *        {@link Path#getCurrentDirectory()}.
	 */
	public TordaraWindowManager(String configsPath) throws JsonIOException, JsonSyntaxException, FileNotFoundException, Exception {
		File path = Path.combine(Path.getCurrentDirectory(), configsPath);
		File[] dirs = Path.getDirectories(path);
		if (dirs.length > 0) {
			this.configs = new ArrayList<TordaraConfig>(dirs.length);
			for (File dir : dirs) {
				File configFile = Path.combine(dir, "config.json");
				if (configFile.isFile()) {
					this.configs.add(new TordaraConfig(configFile));
				}
			}
			if (configs.size() <= 0)
				throw new Exception(path.getPath() + " directories not contains \"config.json\" files.");
			this.windows = new ArrayList<TordaraWindow>();
		} else throw new Exception(path.getPath() + " not contains directories.");
	}

	/**
	 * Запускает управление отображением и анимацией совершенно случайной шимеджи.
	 * 
	 * @throws Exception
	 */
	public TordaraWindow startAny() throws Exception {
		int indexRandom = Random.next(0, configs.size());
		return start(configs.get(indexRandom));
	}

	/**
	 * Запускает управление отображением и анимацией заданной шимеджи.
	 * 
	 * @param configIndex
	 *        индекс конфигурации шимеджи в списке доступных шимеджи
	 *        {@link TordaraWindowManager#configs}.
	 * @throws Exception
	 */
	public TordaraWindow start(int configIndex) throws Exception {
		return start(configs.get(configIndex));
	}

	/**
	 * Запускает управление отображением и анимацией заданной шимеджи.
	 * 
	 * @param config
	 *        корректная конфигурация запускаемой шимеджи.
	 * @throws Exception
	 */
	public TordaraWindow start(TordaraConfig config) throws Exception {
		removeClosed();
		TordaraWindow window = new TordaraWindow(config);
		window.start();
		windows.add(window);
		return window;
	}

	/**
	 * Запускает управление отображением и анимацией заданной шимеджи.
	 * 
	 * @param config
	 *        корректная конфигурация запускаемой шимеджи.
	 * @param type
	 *        начальное действие, с которого начнется анимация шимеджи.
	 * @throws Exception
	 */
	public TordaraWindow start(TordaraConfig config, TordaraActionType type, Object... params) throws Exception {
		removeClosed();
		TordaraWindow window = new TordaraWindow(config);
		window.start(type, params);
		windows.add(window);
		return window;
	}

	/**
	 * Добавляет композицию.
	 * 
	 * @param window
	 */
	public void add(TordaraWindow window) {
		removeClosed();
		windows.add(window);
	}

	/**
	 * Уничтожает композицию.
	 */
	public boolean remove(TordaraWindow window) {
		window.close();
		for (int i = 0; i < windows.size(); i++)
			if (window.uuid.equals(windows.get(i).uuid)) {
				windows.remove(i);
				return true;
			}
		return false;
	}

	/**
	 * Закрывает все активные композиции, кроме первых leave.
	 */
	public void removeAll(int leave) {
		removeClosed();
		if (windows.size() <= leave)
			return;
		ArrayList<TordaraWindow> windowsNew = new ArrayList<TordaraWindow>(leave);
		for (int i = 0; i < windows.size(); i++)
			if (i < leave)
				windowsNew.add(windows.get(i));
			else windows.get(i).close();
		windows = windowsNew;
		// To decrease memory using
		System.gc();
	}

	/**
	 * Removes closed Tordara windows from the list.
	 */
	public void removeClosed() {
		for (int i = 0; i < windows.size(); i++) {
			if (windows.get(i).isClosed()) {
				windows.remove(i--);
			}
		}
	}

}
