/*
 * Builds the settings screen: the save-battery, shake, speaker and game-voice boxes, a help entry,
 * and sliders for brightness, sound effects and music. The controls start from GameApplication and
 * the system brightness, and each has a listener that writes changes back. Moving a slider
 * unchecks save-battery. Checking save-battery calls resetSettings, which sets brightness to 30
 * and both volumes to 0.
 */
package com.evteza.GoldenFlower.lobby;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evteza.GoldenFlower.GoldenFUtils;
import com.evteza.GoldenFlower.com.GameApplication;
import com.kldyj.dz.R;

// 设置界面的对话框
public final class SettingDialog extends Dialog
{
    /**
     * Listeners use this context to reach the content resolver and to start activities.
     */
    Context context;
    // 省电模式
    CheckBox saveBatteryBox;
    // 摇动筛子
    CheckBox saveShakeBox;
    // 免提
    CheckBox closeSpeakerBox;
    // 关闭游戏声音
    CheckBox closeGameVoiceBox;
    // 帮助
    private ImageView helpImage;
    // 游戏音效按钮
    SeekBar effectSeekBar;
    // 背景音乐按钮
    SeekBar musicSeekBar;
    // 背光设置按钮
    SeekBar brightnessSeekBar;

    public SettingDialog(Context context)
    {
        super(context, R.style.Login_Fullscreen);
        this.context = context;
    }

    // 省电模式：调低背光并关闭声音
    public final void resetSettings()
    {
        // 背光亮度
        android.provider.Settings.System.putInt(context
                .getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS,
                30);
        // 为了保证改背光的时候就可以看见改变的数据
        int value = android.provider.Settings.System.getInt(context
                .getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS,
                255);
        // resetSettings may only run after onCreate, because it uses the slider fields that
        // onCreate assigns.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The stored value 30 gives 30 / 255 ≈ 0.118 for the window. A missing setting reads as
        // 255, which gives 1.0.
        float floatvalue = (float) value / 255;
        if (floatvalue > 0 && floatvalue <= 1)
        {
            params.screenBrightness = floatvalue;
        }
        getWindow().setAttributes(params);
        // Setting the slider in code makes no touch, so BrightnessSeekListener's stop-tracking
        // step does not run and the box stays checked.
        brightnessSeekBar.setProgress(30);
        // 背景音乐
        musicSeekBar.setMax(100);
        // In-code progress changes arrive with fromUser false, so the volume listeners ignore
        // them. The volumes are therefore stored directly below.
        musicSeekBar.setProgress(0);
        // 游戏音效
        effectSeekBar.setMax(100);
        effectSeekBar.setProgress(0);
        GameApplication.getInstance().setBgVolume(0.0f);
        GameApplication.getInstance().setSoundVolume(0.0f);
        // The music volume is applied after both stored volumes reach 0.
        GoldenFUtils.setLobMusicVolume(context);
    }

    protected final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.setting_dialog_layout);
        ImageView settingClose = (ImageView) this
                .findViewById(R.id.dialog_button_close);
        // 关闭按钮
        settingClose.setOnClickListener(new SettingCloseListener(this));
        // 省电模式
        saveBatteryBox = (CheckBox) this.findViewById(R.id.cb_save_battery);
        // Each box gets its state before its listener, so restoring a checked save-battery box
        // does not call resetSettings when the dialog opens.
        saveBatteryBox.setChecked(GameApplication.getInstance().isSavePower());
        saveBatteryBox.setOnCheckedChangeListener(new SaveBatteryListener(this));
        saveShakeBox = (CheckBox) this.findViewById(R.id.cb_save_shake);
        saveShakeBox.setChecked(GameApplication.getInstance().isSettingShake());
        saveShakeBox.setOnCheckedChangeListener(new SaveShakeListener(this));
        // 免提
        closeSpeakerBox = (CheckBox) this.findViewById(R.id.cb_close_spker);
        closeSpeakerBox.setChecked(GameApplication.getInstance().isCloseSpeaker());
        closeSpeakerBox.setOnCheckedChangeListener(new CloseSpeakerListener(this));

        closeGameVoiceBox = (CheckBox) this.findViewById(R.id.cb_close_gamevoice);
        closeGameVoiceBox.setChecked(GameApplication.getInstance().isCloseGameVoice());
        closeGameVoiceBox.setOnCheckedChangeListener(new CloseGameVoiceListener(this));

        // 帮助
        helpImage = (ImageView) this.findViewById(R.id.dialog_help_iv);
        helpImage.setOnClickListener(new HelpClickListener(this));
        // 背光亮度
        brightnessSeekBar = (SeekBar) this.findViewById(R.id.setting_light_seekbar);

        // 255 matches the system brightness range, so the slider position equals the stored
        // setting.
        brightnessSeekBar.setMax(255);

        // A missing brightness setting reads as 255 and puts the slider at full.
        int i = android.provider.Settings.System.getInt(
                context.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS,
                255);

        brightnessSeekBar.setProgress(i);
        brightnessSeekBar
                .setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        // 游戏音效
        effectSeekBar = (SeekBar) this
                .findViewById(R.id.setting_audio_seekbar);
        effectSeekBar.setMax(100);
        // The stored volume runs from 0 to 1 and the slider from 0 to 100; 0.456 becomes 45
        // because the cast drops the fraction.
        int soundVolume = (int) (GameApplication.getInstance().getSoundVolume() * 100);
        effectSeekBar.setProgress(soundVolume);
        effectSeekBar.setOnSeekBarChangeListener(new EffectVolumeListener(this));
        // 背景音乐
        musicSeekBar = (SeekBar) this
                .findViewById(R.id.setting_audio_seekbar_1);
        musicSeekBar.setMax(100);
        int bgVolume = (int) (GameApplication.getInstance().getBgVolume() * 100);
        musicSeekBar.setProgress(bgVolume);
        // Listeners are attached after the initial progress is set, so opening the dialog changes
        // no volume.
        musicSeekBar.setOnSeekBarChangeListener(new MusicVolumeListener(this));
    }


}
