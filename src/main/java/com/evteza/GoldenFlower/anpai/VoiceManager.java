/*
 * Records, uploads, stores and plays short voice clips for the table. startRecording begins a
 * recording from idle and starts a RecordTimer thread; RecordMessageHandler later stops it and
 * uploads the file as Base64 through the net handler. Received clips arrive through receiveAudio,
 * and playReceived writes each one to audioDir as its id plus .amr. playNext plays one clip at a
 * time, guarded by the static playing flag and chained through PlaybackCompletionListener. state,
 * elapsedSeconds and playing are shared between the caller's thread, the timer thread and these
 * callbacks.
 */
package com.evteza.GoldenFlower.anpai;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.c.Logger2;
import com.evteza.GoldenFlower.com.GameApplication;
import com.evteza.utils.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class VoiceManager
{
  /**
   * Static; the timer thread writes it and RecordMessageHandler reads it to decide whether to
   * upload.
   */
  static float elapsedSeconds = 0.0F;
  static int minSeconds = 1;
  static boolean playing = false;
  private ApActivity activity;
  private String audioData;
  private String audioDir;
  private final int maxSeconds = 5;
  File playingFile;
  AudioRecorder recorder;
  private Thread recordThread;
  Handler handler;
  /**
   * Holds one of stateIdle, stateRecording or stateStopped.
   */
  int state;
  int stateIdle = 0;
  int stateRecording = 1;
  int stateStopped = 2;
  private int soundId;
  private MediaPlayer player = null;
  private Runnable timerTask = new RecordTimer(this);

  public VoiceManager(ApActivity paramApActivity)
  {
    this.handler = new Handler(new RecordMessageHandler(this));
    this.activity = paramApActivity;
    this.player = new MediaPlayer();
    this.audioDir = GoldenFUtils.getGameAudioPath();
  }

  /**
   * Path of a clip named by id; for example, id 0 gives audioDir + "0.amr" made absolute.
   */
  private String getAudioFile(int paramInt)
  {
    return new File(this.audioDir + paramInt + ".amr").getAbsolutePath();
  }

  public final void playNext()
  {
    if ((playing) || (GameApplication.getInstance().isExitPending()))
      return;
    // Seats 0 to 3 are scanned in order and the first seated player with a clip file is played, so
    // lower seats go first.
    for (int i = 0; i < 4; ++i)
    {
      if (!activity.getTable().getPlayerManager().getPlayer(i).isSeated())
        continue;
      int j = activity.getTable().getPlayerManager().getSeatInfo(i).getUserId();
      File localFile = new File(this.audioDir + j + ".amr");
      if (!localFile.exists())
        continue;
      try
      {
        this.playingFile = localFile;
        playing = true;
        // reset lets the same MediaPlayer take a new data source after an earlier clip.
        this.player.reset();
        this.player.setDataSource(getAudioFile(j));
        this.player.prepare();
        this.player.start();
        this.player.setOnCompletionListener(new PlaybackCompletionListener(this));
        activity.getTable().getPlayerManager().getPlayer(i).showVoice();
        return;
      }
      catch (Exception localException)
      {
        // On failure the flag is cleared but the clip file stays, so a later playNext finds it
        // again.
        playing = false;
        return;
      }
    }
  }

  public final void playReceived()
    throws IOException
  {
    // When isNoFee reports false, the clip is decoded, stored and played; otherwise only the
    // speaker's voice indicator is shown.
    if (!GameApplication.getInstance().isNoFee())
    {
      Logger2.info("gamePlay", "--- 游戏语音开启");
      int i = this.soundId;
      // An earlier clip with the same id is replaced.
      File localFile = new File(this.audioDir + i + ".amr");
      if (localFile.exists())
        localFile.delete();
      FileOutputStream localFileOutputStream = new FileOutputStream(getAudioFile(this.soundId));
      byte[] arrayOfByte = Base64.decode(this.audioData);
      localFileOutputStream.write(arrayOfByte);
      localFileOutputStream.close();
      playNext();
    }
    else
    {
      Logger2.info("gamePlay", "--- 游戏语音关闭");
      int j = activity.getTable().getPlayerManager().findSeatById(this.soundId);
      // Only seat indexes below 4 are used.
      if ((j < 4) && (activity.getTable().getPlayerManager().getPlayer(j).isSeated()))
        activity.getTable().getPlayerManager().getPlayer(j).showVoice();
    }
  }

  public final void receiveAudio(int paramInt, String paramString)
  {
    this.soundId = paramInt;
    this.audioData = paramString;
    // ApMessageHandler maps code 10 to seatView.playReceived.
    this.activity.getUiHandler().sendEmptyMessage(10);
  }

  public final void release()
  {
    // Only the files directly inside audioDir are deleted; the folder itself stays.
    if (this.audioDir != null)
    {
      File localFile = new File(this.audioDir);
      if (localFile.exists())
      {
        File[] arrayOfFile = localFile.listFiles();
        if (arrayOfFile != null)
          for (File f : arrayOfFile)
            f.delete();
      }
    }
    if (this.player == null)
      return;
    playing = false;
    // stop throws IllegalStateException when the player is not in a stoppable state; the exception
    // is printed and release still runs.
    try
    {
      this.player.stop();
    }
    catch (IllegalStateException localIllegalStateException)
    {
      localIllegalStateException.printStackTrace();
    }
    this.player.release();
    this.player = null;
  }

  /**
   * Only starts from idle; a failed setup returns to idle without starting the timer thread.
   */
  public final void startRecording()
  {
    Logger2.info("gamePlay", "---录音开始》》》》》");
    if (this.state != this.stateIdle)
      return;
    this.recorder = new AudioRecorder("0");
    this.state = this.stateRecording;
    try
    {
      AudioRecorder localRecorder = this.recorder;
      String str = Environment.getExternalStorageState();
      // "mounted" is the value of Environment.MEDIA_MOUNTED.
      if (!str.equals("mounted"))
        throw new IOException("SD Card is not mounted,It is  " + str + ".");
      File localFile = new File(localRecorder.filePath).getParentFile();
      if ((!localFile.exists()) && (!localFile.mkdirs()))
        throw new IOException("Path to file could not be created");
      // Source 1 is the microphone, and output format 3 and encoder 1 are AMR narrowband, which
      // matches the .amr file name.
      localRecorder.recorder.setAudioSource(1);
      localRecorder.recorder.setOutputFormat(3);
      localRecorder.recorder.setAudioEncoder(1);
      localRecorder.recorder.setOutputFile(localRecorder.filePath);
      localRecorder.recorder.prepare();
      localRecorder.recorder.start();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      this.state = this.stateIdle;
      return;
    }
    // The timer thread starts only after the recorder has started; state is already recording, so
    // its loop runs.
    this.recordThread = new Thread(this.timerTask);
    this.recordThread.start();
  }

  public final void stopRecording()
  {
    Logger2.info("gamePlay", "---录音结束《《《《《");
    if (this.state == this.stateIdle)
      return;
    // Stopping goes through the handler as code 2, so it runs on the handler's thread like the
    // automatic stop.
    this.handler.sendEmptyMessage(2);
  }

  public final void uploadRecording()
    throws IOException
  {
    FileInputStream localFileInputStream = new FileInputStream(getAudioFile(0));

    // available() is taken as the whole file size, and a single read fills the buffer.
    byte[] arrayOfByte = new byte[localFileInputStream.available()];
    localFileInputStream.read(arrayOfByte);
    String str1 = new String(Base64.encode(arrayOfByte));
    localFileInputStream.close();
    this.activity.getTable().getNetHandler().sendVoiceChat(str1);
  }
}
