package com.evteza.GoldenFlower;

import java.io.File;

/**
 * Deletes the cached avatars of the game's other players (the files of getGameUserHeadPath) off the
 * calling thread.
 */
final class UserHeadDeleteThread extends Thread {

	UserHeadDeleteThread(String name) {
		super(name);
	}

	@Override
	public void run() {
		File[] files = new File(GoldenFUtils.getGameUserHeadPath()).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
