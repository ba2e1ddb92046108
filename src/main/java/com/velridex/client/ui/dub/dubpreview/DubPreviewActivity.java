/*
 * Shows one dubbing video: it loops the video, fills a list header with the title, role tabs,
 * labels and a count of works, and pages through users' dubbing works beneath it. Pull-to-refresh
 * drives loading: while videoDetail is null a refresh asks the presenter for the video info, and
 * showVideoInfo stores it and then requests the first page of works; later refreshes reload only
 * the works. The dub button opens a role picker, downloads the video into app storage if it is not
 * already there, then checkVipAndStart decides whether to open DubShowActivity or a membership
 * dialog. Clicks do nothing until videoDetail is set.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.dubrack.DubRackAdapter;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.ui.init.InitActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.SuccessiveShareHelper;
import com.velridex.client.widgets.CommentInputDialog;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.DubHeadLayout;
import com.velridex.client.widgets.FlowLayout;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * 配音作品列表
 */
public class DubPreviewActivity extends BaseActivity<DubPreviewPresenter> implements DubPreviewConstract.View, View.OnClickListener {
	public Button btn_dub_bottom_box_dub;
	public CustomDubGSYVideoPlayer ivv_dub_video;
	public TextView tvDubPreviewComment;
	public TextView tvDubPreviewShare;
	public RecyclerView mRecyclerView;
	public PtrClassicFrameLayout ptrframe;

	/**
	 * Read from the "videoId" extra or from a data URI's "id" query parameter; used for work
	 * pages, comments, the share link and the local video file name.
	 */
	public int videoId;

	public SuccessiveShareHelper shareHelper;
	public LoadMoreHelp loadMoreHelper;
	/**
	 * Null until showVideoInfo runs; onClick ignores taps while it is null, and RefreshHandler
	 * uses null to choose between loading the info and loading works.
	 */
	public VideoInfoDetail.DataBean videoDetail;
	public DubRackAdapter rackAdapter;
	public DubVideoInitHelper videoInitHelper;
	public DownloadProgressDialog downloadDialog;
	/**
	 * Id returned by FileDownloadUtil; paused when back is pressed in the download dialog and
	 * again in onDestroy.
	 */
	public int downloadTaskId;
	public PopupWindow loadingPopup;
	public CommentInputDialog commentDialog;
	/**
	 * Both dialogs live in fields so checkVipAndStart can replace one that is still showing and
	 * onDestroy can dismiss it.
	 */
	public Dialog vipLimitDialog;
	public Dialog vipTipDialog;


	public static void launch(Context mContext, int videoId) {
		// Puts the id under "videoId", the same key initData reads back.
		Intent intent = new Intent(mContext, DubPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("videoId", videoId);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	@Override
	public DubPreviewPresenter createPresenter() {
		return new DubPreviewPresenter(this);
	}

	@Override
	public void showVideoInfo(VideoInfoDetail.DataBean dataBean) {

		videoDetail = dataBean;

		((DubHeadLayout) rackAdapter.getHeaderLayout()
				.findViewById(R.id.mDubHeadLayout)).setText(videoDetail.getTitle());

		LinearLayout containerLayout = (LinearLayout) rackAdapter.getHeaderLayout()
				.findViewById(R.id.role_tab_container);
		// Clears earlier tabs so a second call does not stack a duplicate set.
		containerLayout.removeAllViews();

		List<PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles> videoRoles = videoDetail.getVideoRoles();
		if (videoRoles != null) {
			boolean isFirst = true;
			for (PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles role : videoRoles) {
				TextView roleTab = (TextView) View.inflate(this, R.layout.item_dub_failarmy_role_tab, null);

				roleTab.setText(role.getRoleName());
				roleTab.setTextSize(12);
				// Only sex 1 gets the blue style; every other value, including 0 or unknown, gets
				// the pink one.
				if (role.getSex() == 1) {
					roleTab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
					roleTab.setTextColor(Color.parseColor("#3377ff"));
				} else {
					roleTab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
					roleTab.setTextColor(Color.parseColor("#ff5991"));
				}


				containerLayout.addView(roleTab);
				// The cast works because addView gave the tab, inflated without a parent, the
				// container's LinearLayout params; the first tab keeps no left margin and each
				// later tab gets 10dp.
				if (!isFirst) {
					LinearLayout.LayoutParams roleLP = (LinearLayout.LayoutParams) roleTab.getLayoutParams();
					roleLP.leftMargin = DensityUtil.dip2px(this, 10);
					roleTab.setLayoutParams(roleLP);
				}
				isFirst = false;
			}
		}

		// The player gets the video URL plus the same URL with a fixed suffix as its second
		// argument.
		videoInitHelper.init(ivv_dub_video, this, videoDetail.getVideoUrl(),
				videoDetail.getVideoUrl() + "?vframe/jpg/offset/1");
		ivv_dub_video.setLooping(true);
		ivv_dub_video.startPlayLogic();

		List<String> labels = new ArrayList<>();
		for (VideoInfoDetail.DataBean.VideoLabelsBean label : videoDetail.getVideoLabels()) {
			labels.add(label.getName());
		}

		FlowLayout mFlowLayout = (FlowLayout) rackAdapter.getHeaderLayout().findViewById(R.id.mFlowLayout);
		mFlowLayout.setTexts(labels);

		// The first works page is requested only after the info is stored, so work requests never
		// run without a loaded video.
		loadWorkPage();
	}

	@Override
	public void showDetailError(String msg) {
		ptrframe.refreshComplete();
		showToast(msg);
	}

	@Override
	public void showUserWork(VideoUserWork result) {

		TextView tv_dub_rack_people_num = (TextView) rackAdapter.getHeaderLayout()
				.findViewById(R.id.tv_dub_rack_people_num);
		tv_dub_rack_people_num.setText(result.getTotal() + "人");

		// Only a first-page result comes from pull-to-refresh, so only then is the refresh
		// indicator stopped; later pages belong to load-more.
		if (loadMoreHelper.getPageIndex() == 1) {
			ptrframe.refreshComplete();
		}
		// One lambda replaces the adapter data and the other appends to it; LoadMoreHelp, given
		// the returned item count, decides which runs.
		loadMoreHelper.onRequestComplete(result.getData().size(), () -> {
			rackAdapter.setNewData(result.getData());
			return null;
		}, () -> {
			rackAdapter.addData(result.getData());
			return null;
		});
	}

	@Override
	public void showWorksError(String msg) {
		ptrframe.refreshComplete();
		loadMoreHelper.onRequestFaild();
	}

	@Override
	public void showCommitError(String msg) {
		showToast(msg);
	}

	@Override
	public void onBackPressed() {
		// If the player helper consumes the press, the activity stays open.
		if (videoInitHelper != null && videoInitHelper.handleBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {

		if (videoDetail == null)
			return;

		switch (view.getId()) {
			case R.id.btn_dub_bottom_box_dub:
				MobclickAgent.onEvent(this, "dub_material_atonce");

				// Signed-out users get no role dialog; checkLogin handles that case itself.
				if (BaseApplication.checkLogin(this)) {
					final Dialog dialog = new Dialog(this);
					View dialogDub = LayoutInflater.from(this).inflate(R.layout
							.layout_dub_role_select, null);

					Button btn_role_select_cancel = (Button) dialogDub
							.findViewById(R.id.btn_role_select_cancel);
					RecyclerView rv_dub_role_select = (RecyclerView) dialogDub
							.findViewById(R.id.rv_dub_role_select);

					btn_role_select_cancel.setOnClickListener(v -> dialog.dismiss());

					// Orientation 1 is vertical, not reversed.
					rv_dub_role_select.setLayoutManager(new LinearLayoutManager(this, 1, false));

					DubPreviewRackDialogAdapter adapter = new DubPreviewRackDialogAdapter(videoDetail.getVideoRoles());
					rv_dub_role_select.setAdapter(adapter);
					// The tapped position indexes videoDetail.getVideoRoles(), the same list the
					// adapter shows, and is carried through to checkVipAndStart.
					adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view1, position) -> {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						// One file per videoId in the app's files directory, so a video downloaded
						// once is reused and the download is skipped.
						String savePath = getFilesDir().getPath() + "/dub/video_" + videoId + ".mp4";
						String playUrl = videoDetail.getVideoUrl();
						if (StringHelper.fileExists(savePath)) {
							checkVipAndStart(savePath, position);

						} else {
							downloadDialog = new DownloadProgressDialog(this);
							downloadDialog.show();
							downloadDialog.setCancelable(true);
							downloadDialog.setCanceledOnTouchOutside(false);
							// Back pauses the download; returning false still lets the cancelable
							// dialog close itself.
							downloadDialog.setOnKeyListener((dialog1, keyCode, event) -> {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									if (downloadDialog != null && downloadDialog.isShowing()) {
										FileDownloader.getImpl().pause(downloadTaskId);
									}
								}
								return false;
							});
							// The callback keeps the path and role position so dubbing can
							// continue once the download completes.
							downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(playUrl,
									savePath, new VideoDownloadCallback(this, savePath, position));
						}
					});

					dialog.setContentView(dialogDub);
					Window dialogWindow = dialog.getWindow();
					WindowManager.LayoutParams lp = dialogWindow.getAttributes();
					// Full-width bottom sheet; the null background and zero padding remove the
					// window's default frame and inset.
					lp.gravity = Gravity.BOTTOM;
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					dialogWindow.setBackgroundDrawable(null);
					dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
					dialogWindow.setAttributes(lp);
					dialog.show();
				}
				break;
			case R.id.tv_dub_preview_comment:

				if (BaseApplication.checkLogin(this)) {
					commentDialog = new CommentInputDialog(this);
					View commentView = LayoutInflater.from(this).inflate(R.layout
							.layout_dub_comment_dialog, null);
					EditText et_content = (EditText) commentView.findViewById(R.id.et_content);
					TextView tv_send = (TextView) commentView.findViewById(R.id.tv_send);

					tv_send.setOnClickListener(view1 -> {
						// Whitespace-only input trims to empty and is rejected; the dialog is
						// closed only in showComment after a successful post.
						String content = StringHelper.getTrimmedText(et_content);
						if (TextUtils.isEmpty(content)) {
							showToast("评论内容不能为空");
							return;
						}
						if (presenter != null) {
							presenter.commitComment(videoId, content, "1");
						}
					});

					commentDialog.setContentView(commentView);
					commentDialog.show();
				}
				break;
			case R.id.tv_dub_preview_share:

				if (BaseApplication.checkLogin(this)) {
					MobclickAgent.onEvent(this, "dub_detail_share");

					// The share link carries videoId as the vid parameter.
					ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.baseUrl + "static/share/shareMaterial.html?vid=" +
									videoId, videoDetail.getTitle(),
							"樱花学堂里有一段经典《" + videoDetail.getTitle() + "》，快来参与配音点评~");
				}
				break;
		}
	}

	/**
	 * 检查vip状态打开配音详情
	 */
	public final void checkVipAndStart(String savePath, int position) {
		// Three outcomes: a non-VIP with free uses sees a one-time tip dialog and dubbing does not
		// start on that tap; a VIP, or a non-VIP after the tip was shown, goes straight to
		// DubShowActivity; a non-VIP with zero uses sees the limit dialog. Example: vipStatus 0,
		// freeDubCount 2 and the flag unset give the tip and store false, so the next tap with 2
		// uses left opens dubbing.
		if (Constants.User.vipStatus == 1 || Constants.User.freeDubCount > 0) {//vip用户或仍有体验次数的普通用户
			if (Constants.User.vipStatus != 1 && ((boolean) SharedPreferenceUtil.getInstance().getNotClear("SING_DUB_VIP_SHOW", true))) {
				// Dismisses any tip dialog still showing so two never stack.
				if (vipTipDialog != null && vipTipDialog.isShowing()) {
					vipTipDialog.dismiss();
					vipTipDialog = null;
				}
				vipTipDialog = new Dialog(DubPreviewActivity.this, R.style.BaseDialogStyle);
				vipTipDialog.setContentView(R.layout.dialog_vip_tip);
				TextView tv_tip = vipTipDialog.findViewById(R.id.tv_tip);
				tv_tip.setText("您有" + Constants.User.freeDubCount + "次体验配音的机会\n开通会员无限制体验\n添加樱花学堂顾问，免费开启会员");
				vipTipDialog.findViewById(R.id.iv_top).setOnClickListener((View view) -> {
					vipTipDialog.dismiss();
					WxConfigUtils.onBackFlow();
					trackEvent("VipTipDialog_request_vip");
				});
				vipTipDialog.findViewById(R.id.bt_close).setOnClickListener(view -> vipTipDialog.dismiss());
				vipTipDialog.show();
				SharedPreferenceUtil.getInstance().putNotClear("SING_DUB_VIP_SHOW", false);
			} else {//普通会员用户次数>0，vip用户直接打开配音详情
				// Group role ids are copied into a new ArrayList, or passed as null when absent.
				PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles videoRoles = videoDetail.getVideoRoles().get(position);
				DubShowActivity.start(DubPreviewActivity.this,
						videoId,
						videoDetail.getTitle(),
						savePath,
						videoDetail.getVideoUrl() + "?vframe/jpg/offset/1",
						videoRoles.getErasureAudioUrl(),
						videoRoles.getId(),
						videoRoles.getGroupRoleIds() != null ? new ArrayList(videoRoles.getGroupRoleIds()) : null);

			}
		} else {//普通会员用户次数已用完
			// Same replace-before-create step as the tip dialog.
			if (vipLimitDialog != null && vipLimitDialog.isShowing()) {
				vipLimitDialog.dismiss();
				vipLimitDialog = null;
			}
			vipLimitDialog = new Dialog(DubPreviewActivity.this, R.style.BaseDialogStyle);
			vipLimitDialog.setContentView(R.layout.dialog_vip_limit);
			TextView tv_tip_1 = vipLimitDialog.findViewById(R.id.tv_tip_1);
			tv_tip_1.setText("您的体验次数已耗尽\n开通会员将畅享全部日语配音素材");
			vipLimitDialog.findViewById(R.id.bt_activate).setOnClickListener(view -> {
				vipLimitDialog.dismiss();
				WxConfigUtils.onBackFlow();
				trackEvent("VipLimitDialog_request_vip");
			});
			vipLimitDialog.findViewById(R.id.bt_close).setOnClickListener(view -> vipLimitDialog.dismiss());
			vipLimitDialog.show();
		}
	}


	@Override
	public void onDestroy() {
		if (videoInitHelper != null) {
			videoInitHelper.release();
		}
		FileDownloader.getImpl().pause(downloadTaskId);
		// When the activity manager holds no MainActivity, InitActivity is opened as this screen
		// closes.
		if (MyActivityManager.instance.findActivity(MainActivity.class) == null) {
			navigateTo(InitActivity.class);
		}
		if (vipLimitDialog != null) {
			if (vipLimitDialog.isShowing()) {
				vipLimitDialog.dismiss();
			}
			vipLimitDialog = null;
		}
		if (vipTipDialog != null) {
			if (vipTipDialog.isShowing()) {
				vipTipDialog.dismiss();
			}
			vipTipDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void initData() {
		// Initialises the download library before any download this screen starts.
		FileDownloader.setup(this);
		shareHelper = new SuccessiveShareHelper();
		videoInitHelper = new DubVideoInitHelper();
		loadMoreHelper = new LoadMoreHelp();
		Bundle extras = getIntent().getExtras();
		// If neither source supplies an id, videoId stays 0; a non-numeric URI id makes parseInt
		// throw NumberFormatException.
		if (extras != null) {
			videoId = extras.getInt("videoId");
		} else if (getIntent().getData() != null && getIntent().getData().getQueryParameter("id") != null) {
			videoId = Integer.parseInt(getIntent().getData().getQueryParameter("id"));
		}

		MyCustomHeader header = new MyCustomHeader(this);
		ptrframe.setHeaderView(header);
		ptrframe.addPtrUIHandler(header);
		ptrframe.setPtrHandler(new RefreshHandler(this));
		// Starts the first load through the same refresh path a user pull takes; the null check
		// covers a view cleared before the 100 ms delay ends.
		ptrframe.postDelayed(() -> {
			if (ptrframe != null) {
				ptrframe.autoRefresh();
			}
		}, 100);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
		rackAdapter = new DubRackAdapter(new ArrayList<>());

		// This header holds the title, role tab container, label flow layout and people count that
		// showVideoInfo and showUserWork look up by id.
		rackAdapter.addHeaderView(
				LayoutInflater.from(this).inflate(R.layout.item_dub_rack_num, null, false)
		);
		rackAdapter.setEmptyView(View.inflate(this, R.layout.layout_dub_rack_empty, null));
		// Keeps the header visible while the empty view is shown.
		rackAdapter.setHeaderAndEmpty(true);
		mRecyclerView.setAdapter(rackAdapter);

		// Load-more asks for the helper's current page through loadWorkPage.
		loadMoreHelper.init(mRecyclerView, rackAdapter, () -> {
			loadWorkPage();
			return null;
		});

		rackAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
			if (view.getId() == R.id.ll_item) {
				// The tapped work's id and the video's playId go out as a sticky event so
				// DubFailarmyWorkListActivity can read them after it starts.
				PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorks = (PopularVideoBean.DataBean.VideoUserWorksBean) rackAdapter.getData().get(position);
				EventBus.getDefault().postSticky(new DubWorkListDataEvent(videoUserWorks.getId(), videoDetail.getPlayId(), false));
				navigateTo(DubFailarmyWorkListActivity.class);
			}
		});

		tvDubPreviewComment.setOnClickListener(this);
		tvDubPreviewShare.setOnClickListener(this);
		btn_dub_bottom_box_dub.setOnClickListener(this);
	}

	public final void loadWorkPage() {
		// Page index and size both come from loadMoreHelper, so paging state has one owner.
		if (presenter != null) {
			presenter.loadUserWorks(loadMoreHelper.getPageIndex(),
					loadMoreHelper.getPageSize(), videoId);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void shareSuccEvent(ShareSuccEvent event) {
		// Passes each share result to the helper, which continues the share sequence begun in
		// dubCommitWorkSuccEvent.
		shareHelper.onEvent(event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {

		final Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
		View view = LayoutInflater.from(this)
				.inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
		dialog.setContentView(view);
		dialog.show();

		view.findViewById(R.id.btn_great).setOnClickListener(view1 -> dialog.dismiss());

		ImageView iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
		ImageLoader.getInstance().loadImageWithPlaceholder(iv_user_icon, Constants.User.icon,
				R.drawable.default_headimg, R.drawable.default_headimg);
		// Centred, 260dp wide, and moved 80dp up from centre by the negative y offset.
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
		attributes.width = DensityUtil.dip2px(this, 260);
		attributes.y = DensityUtil.dip2px(this, -80);
		dialog.getWindow().setAttributes(attributes);

		// Share order comes from the committed work's event; startNextShare begins the sequence
		// and later steps follow share-success events.
		shareHelper.init(this,
				BaseHttpUrl.BaseURL.baseUrl + "static/share/shareWorks.html?wid=" + event.getWorkId(),
				event.getTitle(),
				Constants.User.nickName + "在樱花学堂里创作了一段配音作品，快来参与点评~");
		shareHelper.setShareOrder(event.getShareOrder());
		shareHelper.startNextShare();
	}


	@Override
	public int getLayoutId() {
		return R.layout.fragment_dub_dubbing_preview;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onPause() {
		super.onPause();
		if (videoInitHelper != null) {
			videoInitHelper.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public StickyNestedScrollLayout getStickyLayout() {
		return null;
	}

	@Override
	public void showComment(DubCommentBean.DataBean data) {
		showToast("评论成功");
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.dismiss();
		}
	}

	@Override
	public void showDialog() {
		super.showDialog();
		// Shows a popup on top of the base loading dialog; dismissLoadingDialog closes both.
		loadingPopup = ShowPopWinowUtil.showLoadViewImmediately(this, null);
	}

	@Override
	public void dismissLoadingDialog() {
		super.dismissLoadingDialog();
		if (loadingPopup != null) loadingPopup.dismiss();
	}

	/**
	 * Refresh handler kept as a static nested class holding the activity, which it reads for its
	 * fields.
	 */
	static class RefreshHandler implements PtrHandler {

		public final DubPreviewActivity activity;

		public RefreshHandler(DubPreviewActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
		{
			// Tests the RecyclerView rather than the content argument, so pulling starts only when
			// the list is scrolled to its top.
			return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mRecyclerView, header);
		}

		@Override
		public void onRefreshBegin(PtrFrameLayout frame)
		{
			// The helper's onRefresh runs the lambda: the video info is fetched while videoDetail
			// is null, otherwise only works are reloaded.
			activity.loadMoreHelper.onRefresh(() -> {
				if (activity.videoDetail == null) {
					if (activity.presenter != null) {
						activity.presenter.loadVideoInfo(activity.videoId);
					}
				} else {
					activity.loadWorkPage();
				}

				return null;
			});
		}
	}

	/**
	 * Download listener that reports progress to the activity's dialog and hands the finished file
	 * to checkVipAndStart.
	 */
	static class VideoDownloadCallback implements FileDownloadUtil.FileDownLoaderCallBack {

		public final DubPreviewActivity activity;
		public final String savePath;
		public final int position;

		public VideoDownloadCallback(DubPreviewActivity activity, String savePath, int position) {
			this.activity = activity;
			this.savePath = savePath;
			this.position = position;
		}


		@Override
		public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {

		}

		@Override
		public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
			if (activity.downloadDialog.isShowing()) {
				// Progress is set only once bytes have arrived; 50,000,000 of 200,000,000 bytes
				// gives 5,000,000,000 / 200,000,000 = 25 percent.
				if (soFarBytes != 0) {
					// long arithmetic keeps large files from overflowing the percentage
					activity.downloadDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
				}
			}
		}

		@Override
		public void downLoadCompleted(BaseDownloadTask task) {
			// The dialog closes before the VIP check so any membership dialog opens over the
			// activity itself.
			activity.downloadDialog.dismiss();
			activity.checkVipAndStart(savePath, position);
		}

		@Override
		public void downLoadError(BaseDownloadTask task, Throwable e) {
			activity.showToast(e.getMessage());
			activity.downloadDialog.dismiss();
		}
	}
}
