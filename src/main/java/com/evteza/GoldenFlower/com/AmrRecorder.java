/*
 * Records microphone audio to an AMR narrowband file under external storage. The constructor fixes
 * the path. start checks the storage, creates the folder and starts the MediaRecorder. stop ends
 * recording and releases the recorder, so each instance records only once.
 */
package com.evteza.GoldenFlower.com;

import android.media.MediaRecorder;
import android.os.Environment;

import com.evteza.GoldenFlower.GoldenFUtils;

import java.io.File;
import java.io.IOException;

/**
 * 语音录制类，使用 MediaRecorder 录音，输出为 amr 格式
 */
public final class AmrRecorder {
    private static int sampleRate = 8000;
    final String filePath;
    final MediaRecorder recorder = new MediaRecorder();

    /**
     * "voice1" becomes "/voice1" and then "/voice1.amr", giving <external
     * storage>/cmgeGoldenf/friendRec/voice1.amr; a name that already holds a dot anywhere, such as
     * "a/b.3gp", keeps its own extension.
     */
    public AmrRecorder(final String filepath) {
        String recFileName = filepath;
        if (!recFileName.startsWith("/")) {
            recFileName = "/" + recFileName;
        }

        if (!recFileName.contains(".")) {
            recFileName += ".amr";
        }
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/cmgeGoldenf/friendRec" + recFileName;
        GoldenFUtils.DebugLog("recoder cur file: " + filePath);
    }

    /**
     * 开始录音
     * 
     * @throws IOException
     */
    public final void start() throws IOException {

        final String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            throw new IOException("SD Card is not mounted," + "It is  "
                    + state + ".");
        }

        // mkdirs is only tried when the folder is missing; a false result means it could not be
        // made, and setup stops before the recorder is configured.
        final File directory = new File(filePath).getParentFile();
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Path to file could not be created");
        }

        // Source, format, encoder and output file must be set in this order before prepare and
        // start; failures here are reported as an IOException.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);

            recorder.prepare();
            recorder.start();
        } catch (final Exception e) {
            throw new IOException("Could not start recording", e);
        }
    }

    /**
     * 停止录音
     */
    public final void stop() {
        try {
            recorder.stop();

        } catch (final Exception e) {
        } finally {
            // release runs in finally even if stop throws, so the native recorder is freed either
            // way and this instance cannot record again.
            recorder.release();
        }
    }

    /**
     * getMaxAmplitude reports the peak since its previous call, and 0 on the first call.
     */
    public final double getAmplitude() {
        if (recorder != null) {
            return recorder.getMaxAmplitude();
        }
        return 0;

    }
}
