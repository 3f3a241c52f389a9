/*
 * Full-size white overlay that switches among a loading animation, an error or empty message, and
 * a network-failure panel with two buttons. Callers pick a state through the show and update
 * methods, and each one sets the visibility of the tip text, animation, empty image and network
 * panel together, so the last call wins. Error states make the whole mask clickable to retry, and
 * showLoading and showEmptyDefault remove that click handler again.
 */
package com.peltafen.baselibrary.component.view.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.loading.MaskRetryListener;
import app.ui.loading.ReloadClickListener;

import b.s.BaseTools;

import com.peltafen.baselibrary.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingMaskView extends LinearLayout {

	public Context context;
	public TextView tipText;
	public GifImageView loadingGif;
	public ImageView emptyImage;
	public View netWorkMask;
	public View logoutButton;
	public View refreshButton;
	public ReloadListener reloadListener;
	public LogoutListener logoutListener;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LoadingMaskView.this.setVisibility(View.GONE);
		}
	};

	public LoadingMaskView(Context context,
						   AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		this.setOrientation(VERTICAL);
		this.setBackgroundResource(R.color.white);
		this.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		this.setGravity(Gravity.CENTER);
		// Inflated without attaching so the root can be added below with explicit match-parent
		// params.
		View root = LayoutInflater.from(this.context).inflate(
				R.layout.view_loading_mask, this, false);
		addView(root, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		root.findViewById(R.id.parent_view);
		tipText = root.findViewById(R.id.loading_tip);
		loadingGif = root.findViewById(R.id.loading_git);
		emptyImage = root.findViewById(R.id.empty_img);
		netWorkMask = root.findViewById(R.id.net_work_mask);
		logoutButton = root.findViewById(R.id.logout_btn);
		refreshButton = root.findViewById(R.id.refresh_btn);
	}

	public void showLoadError() {
		// A null url takes the load-error branch of updateState.
		updateState(null, false);
	}

	public void updateState(String url, boolean emptyError) {
		// Network-failure path: only the gif is hidden here, so the tip text and empty image keep
		// whatever state the previous call left.
		if (emptyError) {
			loadingGif.setVisibility(View.GONE);
			this.setVisibility(View.VISIBLE);
			netWorkMask.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(new ReloadClickListener(this));
			refreshButton.setOnClickListener(new MaskRetryListener(this));

		} else {
			this.setVisibility(View.VISIBLE);
			netWorkMask.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
			// 加载错误
			if (BaseTools.isEmpty(url)) {
				// Reached when url is empty per BaseTools.isEmpty; a non-empty url instead leaves
				// the tip visible with no text.
				loadingGif.setVisibility(View.GONE);
				tipText.setText(R.string.load_error);

			}
			// 空页面
			else {
				loadingGif.setVisibility(View.GONE);
				tipText.setText(null);

			}
			// Tapping the mask first notifies reloadListener, if any, then switches to loading,
			// whose setOnClickListener(null) stops further taps from firing repeat reloads.
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (null != reloadListener) {
						reloadListener.onReload();
					}
					showLoading();
				}
			});
		}
	}

	/**
	 * 显示加载提示
	 */
	public void showLoading() {
		netWorkMask.setVisibility(View.GONE);
		this.setVisibility(View.VISIBLE);
		tipText.setText(R.string.loading);
		tipText.setVisibility(View.GONE);
		loadingGif.setVisibility(View.VISIBLE);
		emptyImage.setVisibility(View.GONE);
		// Clears the retry handler that an error state may have installed.
		setOnClickListener(null);
	}

	public void hide() {
		this.setVisibility(View.GONE);
	}

	/**
	 * Content is shown simply by hiding the mask.
	 */
	public void showContent() {
		hide();
	}

	/**
	 * Both error variants share showLoadError, so they show the same load_error state.
	 */
	public void showError() {
		showLoadError();
	}

	public void showErrorDefault() {
		showLoadError();
	}

	/**
	 * 显示空数据提示
	 */
	public void showEmptyDefault() {
		this.setVisibility(View.VISIBLE);
		netWorkMask.setVisibility(View.GONE);
		tipText.setVisibility(View.VISIBLE);
		tipText.setText(R.string.no_data);
		loadingGif.setVisibility(View.GONE);
		emptyImage.setVisibility(View.VISIBLE);
		setOnClickListener(null);
	}

	/**
	 * Static accessor; the view argument must not be null since its field is read directly.
	 */
	public static ReloadListener getReloadListener(LoadingMaskView view) {
		return view.reloadListener;
	}

	public void setReloadListener(ReloadListener reloadListener) {
		this.reloadListener = reloadListener;
	}

	public void setOnLogoutListener(LogoutListener logoutListener) {
		this.logoutListener = logoutListener;
	}

	public interface ReloadListener {
		void onReload();
	}

	public interface LogoutListener {
	}
}
