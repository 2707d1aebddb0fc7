/*
 * Receives the host Activity's lifecycle events for the user module and forwards the ones it
 * handles to use cases and managers; the rest are empty. onResume is gated on config init, runs
 * first-resume setup once, then notifies a new AgeStrategySign. onDestroy tears down session
 * tasks, the image dialog, every UIManager window and the lifecycle use case.
 */
package com.q1.sdk.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.common.usecase.QqShareUseCase;
import com.q1.sdk.common.usecase.UploadImageUseCase;
import com.q1.sdk.plugin.base.IActivityCallback;
import com.q1.sdk.pop.strategy.AgeStrategySign;
import com.q1.sdk.user.session.SessionTaskManager;
import com.q1.sdk.user.usecase.ActivityResultUseCase;
import com.q1.sdk.user.usecase.UserLifecycleUseCase;
import com.q1.sdk.video.VideoHelper;

/*****
 * 
 * 用户系统的生命周期回调
 * 
 */
public class UserActivityCallback implements IActivityCallback {
	/**
	 * Static, so one flag covers every instance and Activity recreation; nothing here resets it,
	 * not even onDestroy.
	 */
	private static boolean initialized = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		// Before init the whole resume is skipped, including AgeStrategySign.onResume, and the
		// one-time setup waits for the first resume after init.
		if (!CacheFactory.obtainUseCase(ConfigUseCase.class).checkInited()) {
			return;
		}
		// 仅在第一次恢复时执行
		if (!initialized) {
			CacheFactory.obtainUseCase(UserLifecycleUseCase.class).onFirstResume();
			initialized = true;
		}
		AgeStrategySign sign = new AgeStrategySign();
		sign.onResume();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to both use cases in this order, whatever the requestCode, with no
		// init check.
		CacheFactory.obtainUseCase(ActivityResultUseCase.class).onActivityResult(requestCode, resultCode, data);
		CacheFactory.obtainUseCase(QqShareUseCase.class).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onRestart() {

	}

	@Override
	public void onDestroy() {
		// Unlike onResume, teardown has no init check.
		SessionTaskManager.getInstance().release();
		CacheFactory.obtainUseCase(UploadImageUseCase.class).dismissImageDialog();
		UIManager.getInstance().releaseALl();
		CacheFactory.obtainUseCase(UserLifecycleUseCase.class).onDestroy();
	}

	@Override
	public void onRequestPermissionResult(int reqeustCode, String[] permission, int[] grantResults) {

	}
	
	@Override
	public void attachBaseContext(Activity activity, Context newBase) {
	}

	@Override
	public void onBackPressed() {
		VideoHelper.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		CacheFactory.obtainUseCase(UserLifecycleUseCase.class).onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}
}
