package cn.solvario.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's shared background pool for network and report tasks.
 */
public class TaskExecutor {

	private static ExecutorService instance;

	public static synchronized ExecutorService getInstance() {
		if (instance == null) {
			instance = Executors.newFixedThreadPool(4);
		}
		return instance;
	}
}
