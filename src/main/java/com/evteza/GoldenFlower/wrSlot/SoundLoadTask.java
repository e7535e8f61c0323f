/*
 * Loads every slot sound clip from raw resources into the holder's SoundPool. Each id returned by
 * the pool is registered under a fixed integer key through SoundPlayer.registerSound. The keys
 * form groups: 1–8 chip adds, 9 machine start, 10–20 running, 21–28 fruits, 30–48 big-light
 * effects, 50 gold collection and 52–59 voice and button cues. Only when every load succeeds is
 * the holder's enabled flag set. Any failure releases the pool, clears the registered ids and
 * leaves sound disabled.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.c.Logger2;
import com.kldyj.dz.R;

final class SoundLoadTask implements Runnable {

	final SoundPlayer	soundHolder;

	SoundLoadTask( SoundPlayer paramSoundPlayer ) {
		this.soundHolder = paramSoundPlayer;
	}

	public final void run() {
		try {
			// Each load call passes priority 1 and returns a pool sound id, and registerSound
			// stores that id, not the resource id, under the key.
			Logger2.info( "wrSlot" , "Sound init start -----------" );
			// 增加筹码
			SoundPlayer.registerSound( this.soundHolder , 1 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_0 , 1 ) );
			// Keys 1 to 8 map to wrslot_add_0 to wrslot_add_7 in order, so key k holds clip k − 1;
			// for example, key 3 holds wrslot_add_2.
			SoundPlayer.registerSound( this.soundHolder , 2 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 3 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_2 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 4 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_3 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 5 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_4 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 6 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_5 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 7 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_6 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 8 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_add_7 , 1 ) );
			// 老虎机启动
			SoundPlayer.registerSound( this.soundHolder , 9 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.slot_start , 1 ) );
			// 运行
			SoundPlayer.registerSound( this.soundHolder , 10 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_0 , 1 ) );
			// Keys 10 to 17 hold wrslot_runstart_0 to 7 (clip index is key − 10). Keys 18 to 20
			// continue with wrslot_run_0 to 2 (index key − 18).
			SoundPlayer.registerSound( this.soundHolder , 11 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 12 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_2 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 13 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_3 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 14 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_4 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 15 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_5 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 16 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_6 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 17 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_runstart_7 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 18 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_run_0 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 19 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_run_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 20 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_run_2 , 1 ) );

			// 水果
			SoundPlayer.registerSound( this.soundHolder , 21 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_0 , 1 ) );
			// Fruit clips occupy keys 21 to 28 with clip index key − 21; for example, key 24 holds
			// wrslot_fruit_3.
			SoundPlayer.registerSound( this.soundHolder , 22 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 23 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_2 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 24 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_3 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 25 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_4 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 26 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_5 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 27 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_6 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 28 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_fruit_7 , 1 ) );

			// 大灯准备动画
			SoundPlayer.registerSound( this.soundHolder , 30 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdready0 , 1 ) );
			// The two ready clips sit at keys 30 and 31, and no clip is registered at key 29 here.
			SoundPlayer.registerSound( this.soundHolder , 31 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdready1 , 1 ) );

			// 大灯亮灯
			SoundPlayer.registerSound( this.soundHolder , 32 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdlight_0 , 1 ) );
			// Light clips wrslot_bdlight_0 to 4 take keys 32 to 36, with index key − 32.
			SoundPlayer.registerSound( this.soundHolder , 33 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdlight_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 34 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdlight_2 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 35 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdlight_3 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 36 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdlight_4 , 1 ) );

			// 大灯奔跑音乐
			SoundPlayer.registerSound( this.soundHolder , 37 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdrun_0 , 1 ) );
			// Run music wrslot_bdrun_0 to 4 takes keys 37 to 41, with index key − 37.
			SoundPlayer.registerSound( this.soundHolder , 38 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdrun_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 39 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdrun_2 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 40 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdrun_3 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 41 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bdrun_4 , 1 ) );

			// 开火车音乐，三元大，三元小，天女散花，全都大
			SoundPlayer.registerSound( this.soundHolder , 42 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bd_kaihuoche , 1 ) );
			// Keys 42 to 46 hold one clip per outcome named in the comment above, in that order,
			// with the all-win clip at 46. Keys 47 and 48 take wrslot_dd_0 and wrslot_dd_1.
			SoundPlayer.registerSound( this.soundHolder , 43 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bd_sanyuanda , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 44 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bd_sanyuanxiao , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 45 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bd_tiannvsanhua , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 46 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_bd_all , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 47 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_dd_0 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 48 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_dd_1 , 1 ) );

			// Gold collection sits alone at key 50; keys 49 and 51 get no clip here.
			SoundPlayer.registerSound( this.soundHolder , 50 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_collectgold , 1 ) );

			// 加筹码成功
			SoundPlayer.registerSound( this.soundHolder , 52 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_add_voice_0 , 1 ) );
			// Keys 52 to 54 hold the three add-success voices (index key − 52). The cues that
			// follow take keys 55 to 59, one clip each.
			SoundPlayer.registerSound( this.soundHolder , 53 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_add_voice_1 , 1 ) );
			SoundPlayer.registerSound( this.soundHolder , 54 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_add_voice_2 , 1 ) );
			// 筹码已经加满
			SoundPlayer.registerSound( this.soundHolder , 55 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_add_voice_full , 1 ) );
			// 中奖音效
			SoundPlayer.registerSound( this.soundHolder , 56 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_s_win , 1 ) );
			// 点击按钮
			SoundPlayer.registerSound( this.soundHolder , 57 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_select_bt , 1 ) );
			// 金币飞溅
			SoundPlayer.registerSound( this.soundHolder , 58 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrslot_popcoin , 1 ) );
			// 倒计时
			SoundPlayer.registerSound( this.soundHolder , 59 , this.soundHolder.soundPool.load( this.soundHolder.activity , R.raw.wrc_time , 1 ) );

			// Reached only when every load call above returned without throwing. SoundPool.load
			// queues decoding and returns at once, so this means every clip was requested, not
			// that all are ready to play.
			this.soundHolder.enabled = true;
			Logger2.info( "wrSlot" , "Sound init end -------------" );
		} catch ( OutOfMemoryError localOutOfMemoryError ) {
			// OutOfMemoryError is an Error rather than an Exception, so it needs its own catch.
			// This path also asks the JVM to collect garbage after freeing the pool.
			Logger2.info( "wrSlot" , "Sound init error" );
			this.soundHolder.enabled = false;
			// Once the pool is released its ids are useless, so soundIds is emptied and no key
			// keeps an id from it.
			this.soundHolder.soundPool.release();
			this.soundHolder.soundIds.clear();
			System.gc();
		} catch ( Exception localException ) {
			Logger2.info( "wrSlot" , "Sound init error" );
			// Same cleanup as the out-of-memory path, except that it prints the stack trace and
			// skips the garbage-collection request.
			localException.printStackTrace();
			this.soundHolder.enabled = false;
			this.soundHolder.soundPool.release();
			this.soundHolder.soundIds.clear();
		}
	}

}
