/*
 * Settings tab fragment. initViews finds the views in the inflated layout and wires their
 * handlers: permission rows, help sharing, report upload, an update check that compares server and
 * local version numbers, logout, a confirm-then-request switch action, scan buttons, and a station
 * label filled either from session data or from a network request. It then builds the device-info
 * rows. onResume refreshes the two permission status labels, which relies on initViews having
 * bound those views first. onActivityResult handles request code 13 by saving a debug-log server
 * address and code 14 by routing a returned value.
 */
package com.ixbezo.washsystem.ui.home.phone.fragment;

import app.base.BaseDataFragment;
import callback.ResultCallback;
import app.core.AppUpdater;
import app.crypto.CipherUtil;
import dialog.DialogConfig;
import dialog.DialogHelper;
import app.error.ViewHelper;
import app.request.HttpRequest;
import router.RouteNavigator;
import app.task.RequestHelper;
import text.TextAppender;
import theme.ThemeHelper;
import app.util2.StringUtils;
import app.util3.DeviceInfo;
import app.util3.DeviceInfo2;
import app.util3.DiagnosticsReporter;
import app.util3.PrefsUtil;
import app.util3.ShareHelper;
import app.util3.ThemeValues;
import app.util3.UserSession;
import dialog.ActionDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.synovex.debuglog.DebugLogSender;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.ixbezo.washsystem.R;
import com.ixbezo.washsystem.config.Constans;
import com.ixbezo.washsystem.entity.UserEntity;
import com.ixbezo.washsystem.entity.base.BaseObjectDataResult;
import com.ixbezo.washsystem.entity.sample.IdTagEntity;
import com.ixbezo.washsystem.ui.ResultHandler;
import com.ixbezo.washsystem.ui.home.AlternateTimingPolicy;
import com.ixbezo.washsystem.ui.login.LoginPage;
import com.ixbezo.washsystem.view.CellTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SettingFragmentTab extends BaseDataFragment {
	public static final int NO_FLAG = 0;
	public TextView timeLink;
	public TextView userText;
	public TextView stationText;
	public TextView syncButton;
	public LinearLayout bossLayout;
	public LinearLayout rowContainer;
	public TextView logoutButton;
	
	public LinearLayout helpLayout;
	public TextView uploadButton;
	public TextView serverUrlView;
	/**
	 * updateProgress draws only when both progressText and progressBar are non-null; it writes
	 * nothing when either is unset.
	 */
	public TextView progressText;    // 进度显示文本
	public ProgressBar progressBar;

	// 权限状态
	public TextView locationStatus;
	public TextView storageStatus;
	
	public TextView switchButton;
	
	/**
	 * Filled in initViews from the session-stored list. It is only ever appended to, never
	 * replaced.
	 */
	public final ArrayList<IdTagEntity> idTags = new ArrayList<>();
	/**
	 * Gson type token for the generic list, needed because the element type is erased at runtime;
	 * both session lookups in initViews reuse it.
	 */
	public final Type listType = new TypeToken<ArrayList<IdTagEntity>>(){}.getType();

	@Override
	public final View createView(LayoutInflater inflate, ViewGroup parent) {
		// With a non-null parent, the two-argument inflate attaches the layout to parent and
		// returns parent itself, not the layout's root view.
		return inflate.inflate(R.layout.setting_tab, parent);
	}

	public int retryCount = 0;
	@Override
	public final void initViews(View contentView) {
		// Every id looked up here must exist in setting_tab; the listener setup below dereferences
		// these fields without null checks.
		userText = contentView.findViewById(R.id.userText);
		syncButton = contentView.findViewById(R.id.syncButton);
		rowContainer = contentView.findViewById(R.id.rowContainer);
		timeLink = contentView.findViewById(R.id.timeLink);
		stationText = contentView.findViewById(R.id.stationText);
		uploadButton = contentView.findViewById(R.id.uploadButton);
		logoutButton = contentView.findViewById(R.id.logoutButton);
		bossLayout = contentView.findViewById(R.id.bossLayout);
		helpLayout = contentView.findViewById(R.id.helpLayout);
		serverUrlView = contentView.findViewById(R.id.serverUrlView);
		switchButton = contentView.findViewById(R.id.switchButton);

		// 权限相关
		locationLayout = contentView.findViewById(R.id.locationLayout);
		locationStatus = contentView.findViewById(R.id.locationStatus);
		storageLayout = contentView.findViewById(R.id.storageLayout);
		storageStatus = contentView.findViewById(R.id.storageStatus);

		// Each permission row goes through checkPermission. The third argument is passed on as the
		// type text that checkPermission and PermissionRequestListener use.
		locationLayout.setOnClickListener(v -> checkPermission(SettingFragmentTab.this, PermissionLists.getAccessFineLocationPermission(), CipherUtil.decodeXorUtf8(new byte[]{})));
		storageLayout.setOnClickListener(v -> checkPermission(SettingFragmentTab.this, PermissionLists.getReadExternalStoragePermission(), CipherUtil.decodeXorUtf8(new byte[]{})));

		// 点击分享文件，长按不带文件分享
		helpLayout.setOnClickListener(v -> ShareHelper.shareFile(requireActivity(), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{})));
		// Returning true consumes the long press so the plain click handler does not also run; the
		// long-press variant passes null where the click passes a value.
		helpLayout.setOnLongClickListener(v -> {
			ShareHelper.shareFile(requireActivity(), null, CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}));
			return true;
		});

		// 点击上传报告
		serverUrlView.setOnClickListener(v -> {
			// The report upload delivers its outcome through the callback, which shows it with
			// showMessage.
			DiagnosticsReporter.uploadReport(SettingFragmentTab.this, result -> showMessage(result));
		});
		
		// Update check: sends the app version, the current server and 0, then compares the
		// returned version with the local one.
		uploadButton.setOnClickListener(v -> {
			uploadButton.setTextColor(ThemeValues.paddingMedium);
			HttpRequest httpRequest = HttpRequest.newPlain();
			httpRequest.bindLifecycle(SettingFragmentTab.this);
			httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
			httpRequest.putParam(DeviceInfo2.getAppVersion(hostActivity), CipherUtil.decodeXorUtf8(new byte[]{}));
			httpRequest.putParam(Constans.getCurrentServer(), CipherUtil.decodeXorUtf8(new byte[]{}));
			httpRequest.putParam(0, CipherUtil.decodeXorUtf8(new byte[]{}));
			// responseType must match the casts in onResult: the result is read as
			// BaseObjectDataResult and its data as a String.
			httpRequest.responseType = new TypeToken<BaseObjectDataResult<String>>() {}.getType();
			httpRequest.callback = new ResultCallback() {
				@Override
				public void onResult(Object o) {
					BaseObjectDataResult result = (BaseObjectDataResult) o;
					if (result.result.isSuccess()) {
						String updateAddress = (String) result.data;
						if (TextUtils.isEmpty(updateAddress)) {
							showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
							return;
						}
						String currentVersion = DeviceInfo2.getAppVersion(hostActivity);
						// Pattern.matcher throws on a null input, so a missing local version stops
						// here with a message instead.
						if (currentVersion == null || updateAddress == null) {
							showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
							return;
						}
						// String.split treats its argument as a regular expression; when the
						// separator is present, only the text before its first occurrence is
						// compared as the version, while the full address still goes to the
						// dialog.
						String newVersion = updateAddress.contains(CipherUtil.decodeXorUtf8(new byte[]{})) ? updateAddress.split(CipherUtil.decodeXorUtf8(new byte[]{}))[0] : updateAddress;
						String pattern = CipherUtil.decodeXorUtf8(new byte[]{});
						Pattern p1 = Pattern.compile(pattern);
						Matcher localMatcher = p1.matcher(currentVersion);
						Matcher serverMatcher = p1.matcher(newVersion);

						// find() places each matcher on its first match; the comparison below
						// reads groups 1 to 5 from each.
						if (localMatcher.find() && serverMatcher.find()) {
							// 逐级比较版本号，相同时才解析下一级
							boolean canUpdate;
							// Levels are compared from most to least significant, and the next
							// level is parsed only when the current one is equal. Example: local
							// 2.3.1 and server 2.4.0 have equal majors, then 4 > 3 gives true and
							// the patch level is never parsed.
							try {
								int localMajor = Integer.parseInt(localMatcher.group(1));
								int serverMajor = Integer.parseInt(serverMatcher.group(1));
								if (serverMajor != localMajor) {
									canUpdate = serverMajor > localMajor;
								} else {
									int localMinor = Integer.parseInt(localMatcher.group(2));
									int serverMinor = Integer.parseInt(serverMatcher.group(2));
									if (serverMinor != localMinor) {
										canUpdate = serverMinor > localMinor;
									} else {
										int localPatch = Integer.parseInt(localMatcher.group(3));
										int serverPatch = Integer.parseInt(serverMatcher.group(3));
										if (serverPatch != localPatch) {
											canUpdate = serverPatch > localPatch;
										} else {
											long localBuild = Long.parseLong(localMatcher.group(4));
											long serverBuild = Long.parseLong(serverMatcher.group(4));
											if (serverBuild != localBuild) {
												canUpdate = serverBuild > localBuild;
											} else {
												// The last level is a case-insensitive text
												// comparison. Server "abd" against local "ABC" gives
												// a positive result, so an update is offered.
												String localGit = localMatcher.group(5);
												canUpdate = serverMatcher.group(5).compareToIgnoreCase(localGit) > 0;
											}
										}
									}
								}
							} catch (Exception e) {
								// Any parse failure lands here and is treated as no update: a
								// non-numeric or overflowing group, a null group given to
								// parseInt, or a null group 5 dereferenced. The user then sees the
								// no-update message.
								e.printStackTrace();
								canUpdate = false;
							}

							if (canUpdate) {
								DialogConfig config = new DialogConfig();
								config.title = (CipherUtil.decodeXorUtf8(new byte[]{}));
								config.confirmText = (CipherUtil.decodeXorUtf8(new byte[]{}));
								config.message = (CipherUtil.decodeXorUtf8(new byte[]{}));
								config.cancelable = (true);
								// The listener receives the full updateAddress, not the version
								// part split off above.
								config.listener = new UpdateClickListener(SettingFragmentTab.this, updateAddress);
								DialogHelper.INSTANCE.show(getParentFragmentManager(), config);
							} else {
								showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
							}
						} else {
							showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
						}
					} else
						showMessage(result.result.message);
				}
				@Override
				public void onError(Exception e) {
					// Wrapping in a Throwable turns the text into "java.lang.Throwable: " followed
					// by the cause's own toString().
					showMessage(new Throwable(e).toString());
				}
			};
			httpRequest.execute();
		});
		
		GradientDrawable ret = ViewHelper.createStrokedDrawable(R.color.rounded_begin_button_background, AppUpdater.getContext().getResources().getColor(R.color.main_blue), 1, 50);
		logoutButton.setBackgroundDrawable(ret);
		logoutButton.setOnClickListener(v -> {
			// PrefsUtil.logout runs before the login page is started.
			PrefsUtil.logout();
			startActivityWithExtras(getHostActivity(), new Intent(getcontext(), LoginPage.class));
		});
		
		String userKeyStr = CipherUtil.decodeXorUtf8(new byte[]{});
		// Absent session data comes back as null and is replaced with an empty list; only a
		// non-empty list is copied into idTags.
		ArrayList<IdTagEntity> idTags2 = (ArrayList<IdTagEntity>) UserSession.getObject(userKeyStr, listType);
		if (idTags2 == null)
			idTags2 = new ArrayList<>();
		if (!StringUtils.isListEmpty(idTags2)) {
			idTags.addAll(idTags2);
		}
		
		userText.setText(CipherUtil.decodeXorUtf8(new byte[]{}) + DeviceInfo2.getAppVersion(hostActivity));
		
		// The current time in milliseconds is appended to the decoded URI prefix, so each click
		// opens a URI carrying the click time.
		timeLink.setOnClickListener(v -> {
			Intent intent = new Intent(CipherUtil.decodeXorUtf8(new byte[]{}),
					Uri.parse(CipherUtil.decodeXorUtf8(new byte[]{})
							+ System.currentTimeMillis()));
			startActivity(intent);
		});
		
		switchButton.setOnClickListener(v -> {
			ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(hostActivity);
			builder.setTitle(CipherUtil.decodeXorUtf8(new byte[]{}));
			builder.message = (CipherUtil.decodeXorUtf8(new byte[]{}));
			builder.skinManager = ThemeHelper.getSkinManager(hostActivity);
			// The first action only closes the dialog; the second closes it and then sends the
			// request below.
			builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 1, new DismissDialogListener());
			builder.addAction(CipherUtil.decodeXorUtf8(new byte[]{}), 2, new com.qmuiteam.qmui.widget.dialog.ActionDialogAction.ActionListener() {
				@Override
				public void onClick(ActionDialog dialog) {
					dialog.dismiss();
					UserEntity user = UserSession.getUserOrNotify();
					// When getUserOrNotify returns null, an empty user id is passed to
					// LogoutCallback.
					String userId = (user != null) ? user.userId : "";
					requestObject(true, CipherUtil.decodeXorUtf8(new byte[]{}), new LogoutCallback(SettingFragmentTab.this, userId));
				}
			});
			ActionDialog dialog = builder.create();
			dialog.show();
		});
		
		// Both branches below need a context attached to the fragment: one reads session data and
		// formats the label, the other sends a request bound to this fragment.
		Context context = getcontext();
		if (context != null && isAdded()) {
			// When endsWithLanguage is false, the station name comes from the cached list;
			// otherwise it is requested from the server and handled by ResultHandler.
			if (!DeviceInfo2.endsWithLanguage(context)) {
				ArrayList<IdTagEntity> stationList = (ArrayList<IdTagEntity>) UserSession.getObject(CipherUtil.decodeXorUtf8(new byte[]{}), listType);
				if (stationList == null)
					stationList = new ArrayList<>();
				String id = UserSession.getString2(CipherUtil.decodeXorUtf8(new byte[]{}));
				String desc = "";
				// Linear search by Id where the first match wins. With no match or an empty list,
				// desc stays "" and the formatted label shows no name.
				for (IdTagEntity station: stationList) {
					if (TextUtils.equals(station.Id, id)) {
						desc = station.desc;
						break;
					}
				}
				stationText.setText(String.format(CipherUtil.decodeXorUtf8(new byte[]{}), desc));
			} else {
				HttpRequest httpRequest = HttpRequest.newSecureFor(CipherUtil.decodeXorUtf8(new byte[]{}));
				httpRequest.setRequestKey(CipherUtil.decodeXorUtf8(new byte[]{}));
				httpRequest.bindLifecycle(this);
				httpRequest.putParamRaw(DeviceInfo2.getDeviceId(context), CipherUtil.decodeXorUtf8(new byte[]{}));
				httpRequest.putParamRaw(DeviceInfo2.getAppVersion(context), CipherUtil.decodeXorUtf8(new byte[]{}));
				httpRequest.putParamRaw(DeviceInfo2.getLanguage(), CipherUtil.decodeXorUtf8(new byte[]{}));
				RequestHelper<Object> helper = new RequestHelper<>(httpRequest);
				helper.requestWithLoading(new ResultHandler(this), null, new AlternateTimingPolicy(2));
			}
		}
		
		syncButton.setOnClickListener(new DebugScanClickListener(this));
		
		UserEntity currentUser = UserSession.getCurrentUser();
		// The boss row is shown only for a logged-in user whose isBossOrGendan returns true. Its
		// listener is attached either way, but a GONE view receives no clicks.
		bossLayout.setVisibility((currentUser != null && currentUser.isBossOrGendan()) ? View.VISIBLE : View.GONE);
		bossLayout.setOnClickListener(new ScanClickListener(this));
		
		// Runs last, after rowContainer has been bound above.
		updateDeviceInfo();
	}
	
	/**
	 * If iPermission.b returns true for the host activity, it only shows a message built from
	 * type. Otherwise it requests the permission through XXPermissions, and
	 * PermissionRequestListener receives the outcome along with the same type.
	 */
	public static void checkPermission(SettingFragmentTab settingFragmentTab, IPermission iPermission, String type) {
		if (iPermission.b(settingFragmentTab.hostActivity)) {
			StringBuilder builder = new StringBuilder();
			TextAppender.appendDecoded(new byte[]{}, builder, type);
			settingFragmentTab.showMessage(builder.append(CipherUtil.decodeXorUtf8(new byte[]{})).toString());
		} else {
			XXPermissions dialogBuilder = XXPermissions.with(settingFragmentTab.hostActivity);
			dialogBuilder.permission(iPermission);
			dialogBuilder.request(new PermissionRequestListener(settingFragmentTab, type));
		}
	}

	/**
	 * 刷新定位和存储权限状态
	 */
	public final void refreshPermissionStatus() {
		// Only hostActivity is checked; locationStatus and storageStatus must already be bound by
		// initViews.
		if (hostActivity == null) return;

		// 定位权限
		boolean hasLocation = PermissionLists.getAccessFineLocationPermission().b(hostActivity);
		locationStatus.setText(hasLocation ? CipherUtil.decodeXorUtf8(new byte[]{-97, -114, -4, -57, -27, -48, -43, -19, -56}) : CipherUtil.decodeXorUtf8(new byte[]{-97, -73, -11, -60, -41, -40, -42, -32, -28}));
		locationStatus.setTextColor(hasLocation ? ThemeValues.highlightColor : ThemeValues.paddingMedium);

		// 存储权限
		boolean hasStorage = PermissionLists.getReadExternalStoragePermission().b(hostActivity);
		storageStatus.setText(hasStorage ? CipherUtil.decodeXorUtf8(new byte[]{-97, -114, -4, -57, -27, -48, -43, -19, -56}) : CipherUtil.decodeXorUtf8(new byte[]{-97, -73, -11, -60, -41, -40, -42, -32, -28}));
		storageStatus.setTextColor(hasStorage ? ThemeValues.highlightColor : ThemeValues.paddingMedium);
	}

	public LinearLayout locationLayout;
	public LinearLayout storageLayout;

	/**
	 * Shows the percentage as current * 100 / total, truncated. For example, 512 of 2048 gives
	 * 0.25, which shows 25. A current of 0 or less shows the preparing text instead.
	 */
	public static void updateProgress(SettingFragmentTab settingFragmentTab, long current, long total) {
		if (settingFragmentTab.progressText != null && settingFragmentTab.progressBar != null) {
			if (current > 0) {
				// Multiplying by 1.0f forces float division; long division would give 0 for every
				// value of current below total.
				float progressFloat = 1.0f * current / total;
				int progressInt = (int) (progressFloat * 100);
				settingFragmentTab.progressText.setText(settingFragmentTab.getString(R.string.download_progress) + progressInt + CipherUtil.decodeXorUtf8(new byte[]{}));
				settingFragmentTab.progressBar.setProgress(progressInt);
			} else {
				settingFragmentTab.progressText.setText(settingFragmentTab.getString(R.string.preparing_dowload));
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Runs on every resume, so the labels also reflect permission changes made while the
		// fragment was paused.
		refreshPermissionStatus();
	}

	private void updateDeviceInfo() {
		if (rowContainer == null) {
			return;
		}
		// Clearing first makes the method safe to call again without stacking duplicate rows.
		rowContainer.removeAllViews();
		ArrayList<DeviceInfo.InfoEntry> entries = new ArrayList<>();
		ArrayList<DeviceInfo.InfoEntry> allEntries = DeviceInfo.collectEntries(hostActivity);
		DeviceInfo.InfoEntry firstEntry = DeviceInfo.findEntry(CipherUtil.decodeXorUtf8(new byte[]{}), allEntries);
		DeviceInfo.InfoEntry secondEntry = DeviceInfo.findEntry(CipherUtil.decodeXorUtf8(new byte[]{}), allEntries);
		String fallback = CipherUtil.decodeXorUtf8(new byte[]{});
		// A value equal to the decoded marker string counts as empty. Combined result: both values
		// empty gives the fallback, one empty gives the other, and both present are joined with
		// the separator. For example, "A" and "" give "A".
		String firstValue = CipherUtil.decodeXorUtf8(new byte[]{}).equals(firstEntry.value) ? "" : firstEntry.value;
		String secondValue = CipherUtil.decodeXorUtf8(new byte[]{}).equals(secondEntry.value) ? "" : secondEntry.value;
		String combined = firstValue.length() == 0 ? secondValue : (secondValue.length() == 0 ? firstValue : firstValue + CipherUtil.decodeXorUtf8(new byte[]{}) + secondValue);
		entries.add(new DeviceInfo.InfoEntry(CipherUtil.decodeXorUtf8(new byte[]{}), combined.length() == 0 ? fallback : combined, false));
		entries.add(DeviceInfo.findEntry(CipherUtil.decodeXorUtf8(new byte[]{}), allEntries));
		DeviceInfo.InfoEntry lastEntry = DeviceInfo.findEntry(CipherUtil.decodeXorUtf8(new byte[]{}), allEntries);
		// The last entry keeps its value and sensitive flag but gets a new label.
		entries.add(new DeviceInfo.InfoEntry(CipherUtil.decodeXorUtf8(new byte[]{}), lastEntry.value, lastEntry.sensitive));
		for (DeviceInfo.InfoEntry entry : entries) {
			LinearLayout row = new LinearLayout(hostActivity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width rows with their height set
			// by their content.
			row.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
			TextView label = new TextView(hostActivity);
			label.setText(entry.label);
			label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
			label.setTextColor(ContextCompat.getColor(hostActivity, R.color.dark_grey));
			// Converts 76dp to pixels, rounding by adding 0.5 before the int cast. For example,
			// density 2.0 gives 152.5, which becomes 152.
			label.setMinWidth((int) (76.0f * hostActivity.getResources().getDisplayMetrics().density + 0.5f));
			row.addView(label);
			TextView value = new TextView(hostActivity);
			value.setText(entry.value);
			value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
			value.setTextColor(ThemeValues.smallTextSize);
			// Zero width with weight 1 lets the value take all the width left after the label.
			value.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
			// Sensitive values stay on one line, and the middle ellipsis keeps both ends of the
			// text visible.
			if (entry.sensitive) {
				value.setSingleLine(true);
				value.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			}
			row.addView(value);
			rowContainer.addView(row);
		}
		// Long presses anywhere on the container go to CopyLongClickListener with this fragment.
		rowContainer.setOnLongClickListener(new CopyLongClickListener(SettingFragmentTab.this));
	}

	@Override
	public final String getExtraValue() {
		return getString(R.string.setting);
	}

	@Override
	public final void setupViews(View v) {
	}

	@Override
	public final void onContentClick(View v) {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public final boolean shouldAttachExtra() {
		return false;
	}

	@Override
	public final CellTitleBar getTitleBar() {
		return null;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		// Code 13 returns a server address. A null intent or a missing extra leaves the current
		// address unchanged.
		if (requestCode == 13) {
			// 获取服务器地址的回调
			if (data == null) {
				return;
			}
			String address = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
			if (address != null) {
				// 规范化并保存服务器地址
				try {
					// 规范化服务器地址
					address = DebugLogSender.normalizeServerUrl(address);
					// 保存配置
					DebugLogSender.serverUrl = address;
					// Normalization runs first, so if it throws, the static field stays unchanged,
					// nothing is saved and the short failure toast appears instead.
					DebugLogSender.saveServerUrl(hostActivity, address);
					// 显示成功提示
					Toast.makeText(hostActivity, CipherUtil.decodeXorUtf8(new byte[]{})
							+ address, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(hostActivity, CipherUtil.decodeXorUtf8(new byte[]{}), Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 14) {
			// Code 14: an empty or missing value shows a message and stops. Otherwise it navigates
			// with three string extras, the last carrying the returned value.
			if (data != null) {
				String extraValue = data.getStringExtra(CipherUtil.decodeXorUtf8(new byte[]{}));
				if (TextUtils.isEmpty(extraValue)) {
					showMessage(CipherUtil.decodeXorUtf8(new byte[]{}));
					return;
				}

				RouteNavigator.getInstance().build(CipherUtil.decodeXorUtf8(new byte[]{}))
						.withString(CipherUtil.decodeXorUtf8(new byte[]{}), CipherUtil.decodeXorUtf8(new byte[]{}))
						.withString(CipherUtil.decodeXorUtf8(new byte[]{}), getString(R.string.id_barcode))
						.withString(CipherUtil.decodeXorUtf8(new byte[]{}), extraValue)
						.navigation();
			}
		}
	}
}
