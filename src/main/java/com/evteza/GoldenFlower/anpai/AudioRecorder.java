/*
 * Builds the output path for one recording and owns a MediaRecorder that the caller configures and
 * starts, then ends with stopAndRelease.
 */
package com.evteza.GoldenFlower.anpai;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

public final class AudioRecorder
{
  final String filePath;
  final MediaRecorder recorder = new MediaRecorder();

  public AudioRecorder(String paramString)
  {
    String str1;
    // The name gets a leading slash and, if it has no dot, an .amr suffix, so "0" becomes "/0.amr"
    // under the gameAudio folder.
    if (!paramString.startsWith("/"))
      str1 = "/" + paramString;
    else
      str1 = paramString;
    String str2 = !str1.contains(".") ? str1 + ".amr" : str1;
    this.filePath = (Environment.getExternalStorageDirectory().getAbsolutePath() + "/sampleGoldenf/gameAudio" + str2);
    File localFile = new File(paramString);
    if (localFile.exists())
      localFile.delete();
  }

  public final void stopAndRelease()
  {
    // release runs in finally, so the recorder is freed even when stop throws, and the exception
    // still reaches the caller.
    try
    {
      this.recorder.stop();
    }
    finally
    {
      this.recorder.release();
    }
  }
}
