/*
 * Records microphone audio as AMR narrow-band into a file under the external storage directory.
 * The constructor fixes the output path. start checks that storage is mounted, creates the folder
 * and starts the MediaRecorder, and stop ends and releases it, so each instance records only once.
 */
package com.evteza.GoldenFlower.game;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class AudioRecorder {
	final MediaRecorder recorder = new MediaRecorder();
	final String outputPath;
	

	public AudioRecorder(String path) {
		String filePath = path;
		// The name is normalized first: "0" becomes "/0.amr", which is then appended after the
		// gameAudio folder.
		if (!filePath.startsWith("/")) {
			filePath = "/" + filePath;
		}
		if (!filePath.contains(".")) {
			filePath = filePath + ".amr";
		}
		outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/exampleGoldenf/gameAudio" + filePath;
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	public final void start() throws IOException {
		String sdcardState = Environment.getExternalStorageState();
		if (!sdcardState.equals("mounted")) {
			throw new IOException("SD Card is not mounted," + "It is  " + sdcardState + ".");
		}
		File outputFile = new File(outputPath);
		File parentDir = outputFile.getParentFile();
		if (!parentDir.exists() && !parentDir.mkdirs()) {
			throw new IOException("Path to file could not be created");
		}

		// MediaRecorder needs the source, format and encoder set before the output file and
		// prepare, and prepare must come before start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		recorder.setOutputFile(outputPath);
		recorder.prepare();
		recorder.start();
	}

	public final void stop() {
		try {
			recorder.stop();
		} finally {
			recorder.release();
		}
	}
}
