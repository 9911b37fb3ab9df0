/*
 * Decides whether to show the first-launch tutorial screen and records that it should not appear
 * again. On creation, the judge interactor's result is collected into a boolean state flow, and a
 * shared flow of hide flags is passed through the save interactor. Calling onLaunchTutorial pushes
 * true into that flag flow, then sets the state to false so the screen closes.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDidDisplaySaveInteractor
import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDisplayJudgeInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OnboardingTutorialViewModel @Inject constructor(
	private val onboardingTutorialDisplayJudgeInteractor: OnboardingTutorialDisplayJudgeInteractor,
	private val onboardingTutorialDidDisplaySaveInteractor: OnboardingTutorialDidDisplaySaveInteractor,
) : ViewModel() {
	
	private val _isShowTutorial = MutableStateFlow(false)
	/** チュートリアル画面を表示する場合はtrue */
	val isShowTutorial: StateFlow<Boolean> = _isShowTutorial
	
	/**
	 * With no replay or buffer, a flag emitted before the saver collector subscribes is dropped.
	 */
	private val _neverShowOnboardingTutorialFlag = MutableSharedFlow<Boolean>()
	
	init {
		// 初回起動時のチュートリアル画面を表示するかどうか判定
		viewModelScope.launch {
			onboardingTutorialDisplayJudgeInteractor
				.execute(Unit)
				.collect { result ->
					if (result is Ok) {
						val judgeResult = result.value
						Timber.d("初回起動チュートリアルを表示" + if (judgeResult) "する" else "しない")
						_isShowTutorial.emit(judgeResult)
					}
				}
		}
		// 初回起動チュートリアル画面を非表示にするフラグを保存
		viewModelScope.launch {
			_neverShowOnboardingTutorialFlag
				.transformLatest { flag ->
					emitAll(onboardingTutorialDidDisplaySaveInteractor.execute(flag))
				}
				.collect { result ->
					if (result is Ok) Timber.d("初回起動チュートリアルの非表示フラグを保存成功")
					if (result is Err) Timber.e("初回起動チュートリアルの非表示フラグを保存失敗")
				}
		}
	}
	
	/**
	 * 非表示フラグを保存し、チュートリアル画面を閉じる
	 */
	fun onLaunchTutorial() {
		viewModelScope.launch {
			Timber.i("onLaunchTutorial")
			// Emitted before hiding, so the flag reaches the saver before the screen state
			// changes.
			_neverShowOnboardingTutorialFlag.emit(true)
			_isShowTutorial.emit(false)
		}
	}
}
