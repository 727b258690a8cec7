/*
 * Shows a login form filled from the account saved in UserAccountManager, checks the entered
 * server address, port, user name and password, and hands them to LoginManager.Login. The activity
 * registers itself with LoginManager as a LoginObserver; results come back through
 * NotifyLoginStatus, which opens HomeActivity on success or shows a mapped error toast. Showing
 * and dismissing the progress dialog and handling each result all run in order on one
 * HandlerThread looper held by mHandler. onDestroy unregisters the observer and quits that looper.
 */
package com.jalnovo.smartcomminity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovo.dcmbase.login.LoginInfo;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.jalnovo.dcmbase.login.LoginResultInfo;
import com.jalnovo.smartcomminity.error.ErrorMap;
import com.jalnovo.smartcomminity.manager.LoginVo;
import com.jalnovo.smartcomminity.manager.UserAccountManager;
import com.jalnovo.smartcomminity.util.Utils;
import com.jalnovo.smartcommunity.R;

public class LoginActivity extends Activity implements LoginObserver {

	/**
	 * Message codes for mHandler: 0 dismisses the progress dialog and 1 shows it.
	 */
	public static final int DISMISSPROGRESSDIOLOG = 0;
	public static final int SHOWPROGRESSDIOLOG = 1;

	private EditText mUserNameEdit; // 用户名,Edit框
	private EditText mPassWordEdit; // 密码,Edit框
	private EditText mIpEdit; // 配置,Edit框
	private EditText mPortEdit; // 端口,Edit框

	private TextView mLoginConfigTxt; // 配置
	private TextView mLoginTxt; // 登录按钮
	private LinearLayout mLoginConfigLay; // 服务器配置LinearLayout

	/**
	 * Tracks whether the server settings layout is shown; each click on mLoginConfigTxt flips it,
	 * so the first click shows the layout and the second hides it.
	 */
	private boolean isVisable = false;

	/**
	 * Handle returned by RegisterObserver in onCreate, passed back to UnRegisterObserver in
	 * onDestroy.
	 */
	private long mObserverHandle = 0;
	private Handler mHandler;
	/**
	 * Set from the "Logout_Success" extra, which defaults to false when absent; when true,
	 * setUserInfo clears the saved password before filling the form, so the password field comes
	 * up empty.
	 */
	private boolean mLogoutState = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		Intent intent = getIntent();
		if (intent != null) {
			mLogoutState = intent.getBooleanExtra("Logout_Success",
					false);
		}

		// initViews must run first: setUserInfo and setListener both use the view fields it
		// assigns.
		initViews();
		setUserInfo();
		setListener();

		// From here on LoginManager may call NotifyLoginStatus on this activity until onDestroy
		// unregisters it.
		mObserverHandle = LoginManager.RegisterObserver(this);

		// Runs off the main thread, so the show and dismiss messages and the runnables posted by
		// NotifyLoginStatus are handled one after another on this thread, in the order they were
		// queued.
		HandlerThread handlerThread = new HandlerThread("handlerThread");
		handlerThread.start();
		mHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {
				case DISMISSPROGRESSDIOLOG:
					if (mProgressDialog != null) {
						mProgressDialog.dismiss();
					}
					break;
				case SHOWPROGRESSDIOLOG:
					showLoadingProgress(R.string.logining);
					break;
				default:
					break;
				}

				return false;
			}
		});
	}

	/**
	 * Fills all four fields from the stored account; notNullStr turns each null value into "", so
	 * setText never receives null.
	 */
	private void setUserInfo() {
		if (mLogoutState) {
			UserAccountManager.get().clearPassword();
		}

		LoginVo loginVo = UserAccountManager.get().getUserInfo();
		mUserNameEdit.setText(notNullStr(loginVo.getUserName()));
		mPassWordEdit.setText(notNullStr(loginVo.getPassword()));
		mIpEdit.setText(notNullStr(loginVo.getIp()));
		mPortEdit.setText(notNullStr(loginVo.getPort()));
	}

	private String notNullStr(String str) {
		return str == null ? "" : str;
	}

	private void setListener() {

		mLoginConfigTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isVisable) {
					mLoginConfigLay.setVisibility(View.VISIBLE);
					isVisable = true;
				} else {
					mLoginConfigLay.setVisibility(View.GONE);
					isVisable = false;
				}
			}
		});

		// Only the user name and password fields are watched; edits to the IP and port fields do
		// not reach textWatcher.
		mUserNameEdit.addTextChangedListener(textWatcher);
		mPassWordEdit.addTextChangedListener(textWatcher);

		mLoginTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

	}

	private void initViews() {
		mUserNameEdit = (EditText) findViewById(R.id.user_edit);
		mPassWordEdit = (EditText) findViewById(R.id.password_edit);
		mLoginConfigTxt = (TextView) findViewById(R.id.login_bottom_config);
		mLoginTxt = (TextView) findViewById(R.id.login_txt);
		mLoginConfigLay = (LinearLayout) findViewById(R.id.login_config);

		mIpEdit = (EditText) findViewById(R.id.ip_address_edit);
		mPortEdit = (EditText) findViewById(R.id.ip_port_edit);
	}

	/**
	 * Saves the trimmed input first, even if it later fails validation, then reads it back through
	 * getUserInfo, so the checks and the LoginInfo both use the values UserAccountManager stored.
	 */
	private void login() {
		String user = mUserNameEdit.getText().toString().trim();
		String password = mPassWordEdit.getText().toString().trim();
		String ip = mIpEdit.getText().toString().trim();
		String port = mPortEdit.getText().toString().trim();

		UserAccountManager.get().saveUser(user, password, ip, port);

		final LoginVo vo = UserAccountManager.get().getUserInfo();
		if (checkLoginVo(vo)) {

			// Queued before Login runs, so the dialog is shown on the handler thread while this
			// click handler goes on to call LoginManager.
			Message msg = mHandler.obtainMessage();
			msg.what = SHOWPROGRESSDIOLOG;
			msg.sendToTarget();

			LoginInfo info = new LoginInfo();
			info.strIp = vo.getIp();
			// checkLoginVo let through only a port of one to five digits.
			info.iPort = Integer.parseInt(vo.getPort());
			info.strUsername = vo.getUserName();
			info.strPassword = vo.getPassword();
			// A return of 0 leaves the dialog open until NotifyLoginStatus is called.
			int iRet = LoginManager.Login(info);
			if (iRet != 0) {
				// Status 1 is not 0, so the posted runnable takes the error branch, maps iRet to a
				// message and then dismisses the dialog.
				NotifyLoginStatus(1, iRet);
			}
		}

	}

	/**
	 * Null until showLoadingProgress first runs; the dismiss message checks for null so it does
	 * nothing before any dialog exists.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * Not cancelable, so the back key cannot close it; only a dismiss message does.
	 */
	private void showLoadingProgress(int messageId) {
		mProgressDialog = ProgressDialog.show(this, null, getString(messageId));
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage(getString(messageId));
	}

	/**
	 * Stops at the first failed check, in this order: IP empty, port empty, port not all digits or
	 * longer than five characters, user name empty, password empty; only that one warning is
	 * toasted. For example, port "80a" fails isDigitsOnly and "123456" is six characters, so both
	 * get the invalid-port warning, while "99999" passes.
	 */
	private boolean checkLoginVo(LoginVo vo) {
		boolean flag = false;

		if (TextUtils.isEmpty(vo.getIp())) {
			showToast(getString(R.string.login_ip_empty_warning));
		} else if (TextUtils.isEmpty(vo.getPort())) {
			showToast(getString(R.string.login_port_empty_warning));
		} else if (!TextUtils.isDigitsOnly(vo.getPort()) || vo.getPort().length() > 5) {
			showToast(getString(R.string.login_port_invalid_warning));
		} else if (TextUtils.isEmpty(vo.getUserName())) {
			showToast(getString(R.string.login_username_empty_warning));
		} else if (TextUtils.isEmpty(vo.getPassword())) {
			showToast(getString(R.string.login_pwd_empty_warning));
		} else {
			flag = true;
		}

		return flag;
	}

	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	private String mCurrentName;
	private String mCurrentPassword;

	/**
	 * If a name is held, it fills the user field and moves focus to the password; if a password is
	 * held, it fills it and focuses the login button, otherwise onEnableLogin(false) is called.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (!TextUtils.isEmpty(mCurrentName)) {
			mUserNameEdit.setText(mCurrentName);
			mPassWordEdit.requestFocus();
		}

		if (!TextUtils.isEmpty(mCurrentPassword)) {
			mPassWordEdit.setText(mCurrentPassword);
			mLoginTxt.requestFocus();
		} else {
			onEnableLogin(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		LoginManager.UnRegisterObserver(mObserverHandle);
		// The looper quits on its own thread, between messages: a quit from here could clear the
		// frame barrier of the progress dialog while that thread draws it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// The runnable runs on the HandlerThread, so myLooper returns that thread's
				// looper; messages queued before it, such as a pending dismiss, are handled first.
				Looper.myLooper().quit();
			}
		});
	}

	/**
	 * Posts all handling to mHandler, so it runs on the handler thread whatever thread
	 * LoginManager calls from. iStatus 0 means success; any other value shows the error for
	 * iResult.
	 */
	@Override
	public void NotifyLoginStatus(final int iStatus, final int iResult) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (iStatus == 0) {
					// 登录成功
					gotoHomeScreen();

					// 登录成功的时候，就不是第一次登录了。
					getSharedPreferences("ISFIRSTLOGIN", MODE_PRIVATE).edit()
							.putBoolean("isFirstLogin", false).commit();

					LoginResultInfo loginResultInfo = new LoginResultInfo();
					LoginManager.GetLoginResultInfo(loginResultInfo);

					LoginVo loginVo = UserAccountManager.get().getUserInfo();
					String ip = loginVo.getIp();
					String username = loginVo.getUserName();
					// The name joins IP and user name with no separator: IP "srv" and user "abc"
					// give "srvabc".
					Utils.createFile(ip + username);

				} else {
					// Looks up the string resource id for the result code in the TYPE_DPSDK table.
					int errorStrId = ErrorMap.get().map(ErrorMap.TYPE_DPSDK, iResult);
					String error = getResources().getString(errorStrId);
					Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
				}

				// Queued after this runnable on the same looper, so the dialog closes after the
				// success or error work above.
				Message msg = mHandler.obtainMessage();
				msg.what = DISMISSPROGRESSDIOLOG;
				msg.sendToTarget();
			}
		});

	}

	// <editor-fold desc="TextWatcher">
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		// The enable state follows only the field that just changed: a non-empty field calls
		// onEnableLogin(true) and an empty one onEnableLogin(false).
		@Override
		public void afterTextChanged(Editable arg0) {
			if (arg0.length() > 0) {
				onEnableLogin(true);
			} else {
				onEnableLogin(false);
			}
		}

	};
	// </editor-fold>

	@SuppressLint("NewApi")
	private void onEnableLogin(boolean isEnable) {

	}

	/**
	 * Finishing removes the login screen, so going back from HomeActivity does not return here.
	 */
	private void gotoHomeScreen() {
		startActivity(new Intent(LoginActivity.this, HomeActivity.class));
		LoginActivity.this.finish();
	}
}
