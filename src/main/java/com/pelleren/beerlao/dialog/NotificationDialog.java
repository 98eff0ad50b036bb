/*
 * Shows a bottom-anchored, transparent dialog that lists a user's notifications fetched from a
 * REST API. The caller passes an initial HTTP status and body; onCreate builds the views and feeds
 * them to processJsonNotificationList, which parses them on the handler's thread, fills
 * NotificationAdapter, caches the raw body and then sends a mark-read request for every unread
 * item. Pull-to-refresh calls getNotification, whose GetBuzzebeesNotificationListener counts
 * unread items and routes the new status and body back into the same processing method. Each row
 * is drawn according to its ObjectType, and images go through the shared ImageLoader with a
 * listener that fades in the first display of each URI.
 */
package com.pelleren.beerlao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelleren.beerlao.AppSetting;
import com.pelleren.beerlao.R;
import com.pelleren.beerlao.UserLogin;
import com.pelleren.beerlao.bean.BuzzebeesNotification;
import com.pelleren.beerlao.control.CircularImageView;
import com.pelleren.beerlao.helper.LocalFileHelper;
import com.pelleren.beerlao.http.BuzzbeesRestClient;
import com.pelleren.beerlao.util.AppIconNotiUtil;
import com.pelleren.beerlao.util.LanguageSetting;
import com.pelleren.lib.control.pullrefresh.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.PullToRefreshBase;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationDialog extends Dialog
{
	private String LOGCAT = NotificationDialog.class.getName();

	private LinearLayout contentStatus;
	private ImageView imgStatus;
	private TextView tvStatus;
	private PullToRefreshListView mPullRefreshListView;
	private ListView gListOrder;
	private NotificationAdapter adapter;
	/**
	 * Bound to the looper of the thread that creates it; every view update in this class is posted
	 * through it, so results from HTTP callbacks reach the views on that thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Initial status and body given by the caller, processed once in onCreate; a refresh does not
	 * change these fields.
	 */
	int response_code = 0;
	String response_text = "";
	Context context;
	/**
	 * Reset to 0 before each fetch and again after marking items read, and incremented by the list
	 * listener for each unread item it parses.
	 */
	public int gUnreadCount = 0;

	protected ImageLoader imageLoader;
	DisplayImageOptions options;
	/**
	 * When non-null, getView applies these layout params to the image container of campaign rows.
	 */
	FrameLayout.LayoutParams params;

	private final int gListPerPage = 25;
	/**
	 * These paging fields are all reset to 0 when the user pulls to refresh.
	 */
	private int gSumListPerPage = 0;
	private int mListPosition = 0;
	private int mItemPosition = 0;
	/**
	 * Replaced with a new list on each status 200 response; the adapter keeps a reference to that
	 * same list object.
	 */
	ArrayList<BuzzebeesNotification> listNoti = new ArrayList<BuzzebeesNotification>();

	public NotificationDialog(Context context, int response_code, String response_text)
	{
		super(context);
		this.context = context;
		this.response_code = response_code;
		this.response_text = response_text;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.notification_list_dialog);
		// A transparent background, bottom gravity and zero dim make the dialog appear as a panel
		// over the screen without darkening what is behind it.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimationNoti;
		getWindow().setDimAmount(0);

		mHandler = new Handler();

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));

		// Memory and disc caching let rows that scroll back into view reuse images already fetched
		// instead of downloading them again.
		options = new DisplayImageOptions.Builder().showStubImage(0).showImageForEmptyUri(0).showImageOnFail(0)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(0)).build();

		contentStatus = (LinearLayout) findViewById(R.id.contentStatus);
		imgStatus = (ImageView) findViewById(R.id.imgStatus);
		tvStatus = (TextView) findViewById(R.id.tvStatus);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.mPullRefreshListView);
		// Adapter and click listener are set on the inner ListView, while refresh events come from
		// the wrapper.
		gListOrder = mPullRefreshListView.getRefreshableView();
		gListOrder.setSelector(android.R.color.transparent);
		gListOrder.setVerticalScrollBarEnabled(false);
		mPullRefreshListView.onRefreshComplete();

		// Opening the list counts as seeing everything, so the stored unread count is set to 0 and
		// pushed to the launcher badge; badge errors are ignored so the dialog still opens.
		UserLogin.SetNotificationUnReadCount(context, 0);
		try
		{
			AppIconNotiUtil.setBadge(context, UserLogin.GetNotificationUnReadCount(context));
		}
		catch (Exception ex)
		{

		}
		// Must run after the views above are bound, because processing writes to contentStatus,
		// tvStatus and gListOrder.
		processJsonNotificationList(response_code, response_text);

		// Tapping any row only closes the dialog; the position is not used.
		gListOrder.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, final int position, long arg3)
			{
				try
				{
					NotificationDialog.this.dismiss();
				}
				catch (Exception ex)
				{
					showToast("ex " + ex.toString());
				}

			}
		});

		// A pull clears paging state and drops the adapter, then refetches; a new adapter is built
		// once the response is parsed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView)
			{
				gSumListPerPage = 0;
				adapter = null;
				mListPosition = 0;
				mItemPosition = 0;
				getNotification();
			}
		});
	}

	/**
	 * Fetches only when a token is stored; with no token it ends the refresh at once so the list
	 * does not stay in its refreshing state.
	 */
	private void getNotification()
	{
		String strTokenBuzzeBees = UserLogin.GetTokenBuzzeBees(context);
		if (strTokenBuzzeBees != null && !strTokenBuzzeBees.equals(""))
		{
			gUnreadCount = 0;
			String url = AppSetting.API_URL_BUZZEBEES + "api/noti?token=" + strTokenBuzzeBees + "&format=json";
			// Logs the URL without the query string, so the token does not reach the log.
			Log.i(LOGCAT, "url=" + AppSetting.API_URL_BUZZEBEES + "api/noti");
			// The listener replaces the dialog's original response_code with the new HTTP status,
			// which decides whether the refreshed body is parsed as a list or shown as an error.
			BuzzbeesRestClient.get(url, null, new GetBuzzebeesNotificationListener(response_code, response_text));
		}
		else
		{
			mPullRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * Runs on the handler's thread even when called from an HTTP callback. Status 200 parses the
	 * body as a JSON array and rebuilds the list; any other status shows "code : body" in the
	 * status panel, for example 401 with body "denied" shows "401 : denied". Both paths end the
	 * refresh and then mark unread items read.
	 */
	public void processJsonNotificationList(final int response_code, final String response_text)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Log.i("OAT", "response_code= " + response_code);

					if (response_code == 200)
					{
						listNoti = new ArrayList<BuzzebeesNotification>();
						listNoti.clear();

						// A body whose top level is not an array throws here; the catch below logs
						// it, listNoti is already an empty new list, and the previous adapter
						// stays on screen.
						JSONArray jsonRoot = new JSONArray(response_text);

						for (int i1 = 0; i1 < jsonRoot.length(); i1++)
						{
							// A bad item is logged and skipped, so one malformed entry does not
							// hide the rest.
							try
							{
								JSONObject jsonDashboard = jsonRoot.getJSONObject(i1);
								listNoti.add(new BuzzebeesNotification(jsonDashboard));
							}
							catch (JSONException e)
							{
								Log.e(LOGCAT, "(GetCampaignListener|onComplete|for|JSONException):" + e.getMessage());
							}
						}

						// The raw body is cached even when some items were skipped during parsing.
						LocalFileHelper.saveCacheToSD("notilist_caches", response_text);

						adapter = new NotificationAdapter(context, listNoti);
						gListOrder.setAdapter(adapter);

						// An empty result shows the status panel with a text and logo instead of a
						// blank list.
						if (listNoti.size() == 0)
						{
							contentStatus.setVisibility(View.VISIBLE);

							tvStatus.setText("No Notification");
							imgStatus.setImageResource(R.drawable.points_logo);
						}
						else
						{
							contentStatus.setVisibility(View.GONE);
						}

						if (mPullRefreshListView != null)
						{
							mPullRefreshListView.onRefreshComplete();
						}
					}
					else
					{
						contentStatus.setVisibility(View.VISIBLE);
						tvStatus.setText(response_code + " : " + response_text);
						imgStatus.setImageResource(R.drawable.points_logo);
					}
				}
				catch (JSONException e)
				{
					Log.e("OAT", "" + e);
				}
				// Reached on every path, including a JSON error, so the pull spinner always stops.
				if (mPullRefreshListView != null)
				{
					mPullRefreshListView.onRefreshComplete();
				}

				// Every unread item just displayed gets a mark-read request on the server as soon
				// as the list is shown.
				setNotificationUnread(listNoti, 0);
			}
		});
	}

	/**
	 * CreateTime is in epoch seconds and is multiplied by 1000 for milliseconds. The absolute
	 * difference is taken, so future times read like past ones. Buckets are up to 60 s in seconds,
	 * up to 1 h in minutes, up to 24 h in hours, else days; a boundary value such as exactly 60000
	 * ms takes the earlier branch and shows 60 seconds. A non-numeric string makes parseLong throw
	 * NumberFormatException, which is not caught here.
	 */
	public void setNotificationTime(TextView tvTime, String epochTime)
	{
		long epoch = Long.parseLong(epochTime);
		Date nTime = new Date(epoch * 1000);
		Calendar calendar = Calendar.getInstance();
		long current = calendar.getTimeInMillis();
		long update = nTime.getTime();
		long timeago = Math.abs(current - update);

		if (timeago <= 60 * 1000)
		{
			// Under one second gives 0, which uses the plural text, "0 ..." rather than the
			// singular.
			int time = (int) (timeago / 1000);

			if (time == 1)
			{
				tvTime.setText(context.getString(R.string.notification_lable_time_1));
			}
			else
			{
				tvTime.setText(Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_2));
			}
		}
		else if (timeago <= 60 * 60 * 1000 && timeago >= 60 * 1000)
		{
			// 90 seconds gives 90000 / 60000 = 1, so the singular minute string is used; 150
			// seconds gives 2 and the plural form.
			int time = (int) (timeago / (60 * 1000));

			if (time == 1)
			{
				tvTime.setText(context.getString(R.string.notification_lable_time_3));
			}
			else
			{
				tvTime.setText(Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_4));
			}
		}
		else if (timeago <= 24 * 60 * 60 * 1000 && timeago >= 60 * 60 * 1000)
		{
			// 2 h 30 min is 9,000,000 ms, and 9,000,000 / 3,600,000 truncates to 2 hours.
			int time = (int) (timeago / (60 * 60 * 1000));

			if (time == 1)
			{
				tvTime.setText(context.getString(R.string.notification_lable_time_5));
			}
			else
			{
				tvTime.setText(Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_6));
			}
		}
		else
		{
			int time = (int) (timeago / (24 * 60 * 60 * 1000));

			if (time == 1)
			{
				tvTime.setText(context.getString(R.string.notification_lable_time_7));
			}
			else
			{
				tvTime.setText(Integer.toString(time) + " " + context.getString(R.string.notification_lable_time_8));
			}
		}
	}

	/**
	 * Sends one POST per unread item, none for a null or empty list, then posts a reset of
	 * gUnreadCount to the handler.
	 */
	public void setNotificationUnread(ArrayList<BuzzebeesNotification> listNoti, final int position)
	{
		if (listNoti != null && listNoti.size() > 0)
		{
			for (int i = 0; i < listNoti.size(); i++)
			{
				BuzzebeesNotification notification = listNoti.get(i);
				if (!notification.IsRead)
				{
					setBuzzebeesNotificationRead(notification.RowKey);
				}
			}
		}

		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				gUnreadCount = 0;

				if (gUnreadCount > 0)
				{
				}

			}
		});
	}

	/**
	 * Each request carries a single id in the ids parameter, so n unread items mean n requests.
	 */
	private void setBuzzebeesNotificationRead(final String notificationID)
	{
		if (!UserLogin.GetTokenBuzzeBees(context).equals(""))
		{
			String url = AppSetting.API_URL_BUZZEBEES + "api/noti/read?ids=" + notificationID + "&token="
					+ UserLogin.GetTokenBuzzeBees(context) + "&format=json";
			Log.i(LOGCAT, "(setBuzzebeesNotificationRead)url=" + AppSetting.API_URL_BUZZEBEES + "api/noti/read?ids="
					+ notificationID);
			BuzzbeesRestClient.post(url, null, new GetBuzzebeesUnreadNotificationListener());
		}
	}

	/**
	 * Rounds to the nearest pixel: at density 1.5, 15 dp gives 15 × 1.5 + 0.5 = 23.0, so 23 px.
	 */
	public int GetPixelFromDips(float pixels)
	{
		// Get the screen's density scale
		final float scale = context.getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}

	/**
	 * Binds notification rows; the ViewHolder stored as each row's tag saves repeated findViewById
	 * calls when rows are recycled.
	 */
	private class NotificationAdapter extends BaseAdapter
	{
		private class ViewHolder
		{
			LinearLayout contentItem;
			CircularImageView imgAgency;
			TextView tvAgency;
			TextView tvNotificationDescription;
			TextView tvNotificationTime;
			FrameLayout flImgNoti;
			RelativeLayout contentImgNoti;
			ImageView imgNoti;
		}

		private final Context mContext;
		/**
		 * The capacity is the maximum heap in KB and sizeOf also returns KB, so both sides of the
		 * limit use the same unit; a 100×100 ARGB_8888 bitmap has 400 row bytes × 100 rows = 40000
		 * bytes, counted as 39.
		 */
		private final LruCache<Integer, Bitmap> mMemoryCache;

		public ArrayList<BuzzebeesNotification> data = new ArrayList<BuzzebeesNotification>();

		public NotificationAdapter(Context context, ArrayList<BuzzebeesNotification> d)
		{
			mContext = context;
			data = d;

			// Find the maximum memory available for applications, in kilobytes.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

			final int cacheSize = maxMemory;

			mMemoryCache = new LruCache<Integer, Bitmap>(cacheSize)
			{
				@Override
				protected int sizeOf(Integer key, Bitmap bitmap)
				{
					// The cache size will be measured in kilobytes rather than
					// the number of items.
					return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
				}
			};
		}

		/**
		 * Returns null for an empty list; otherwise an out-of-range position throws from
		 * ArrayList.get.
		 */
		public BuzzebeesNotification getItems(int position)
		{
			if (data.size() == 0)
			{
				System.out.println("list size is zero...");
				return null;
			}

			return data.get(position);
		}

		@Override
		public int getCount()
		{
			if (data.size() == 0)
			{
				System.out.println("list size is zero...");
				return 0;
			}

			return data.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		public ArrayList<BuzzebeesNotification> getListResult()
		{
			return data;
		}

		/**
		 * Because convertView is reused, any view property a branch leaves untouched keeps the
		 * value set for the item previously bound to that row.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View v = convertView;

			ViewHolder holder = null;
			if (v == null)
			{
				LayoutInflater inflater = LayoutInflater.from(mContext);
				v = inflater.inflate(R.layout.notification_list_row, parent, false);
				holder = new ViewHolder();

				holder.contentItem = (LinearLayout) v.findViewById(R.id.contentItem);
				holder.imgAgency = (CircularImageView) v.findViewById(R.id.imgAgency);
				holder.tvAgency = (TextView) v.findViewById(R.id.tvAgency);
				holder.tvNotificationDescription = (TextView) v.findViewById(R.id.tvNotiDescription);
				holder.tvNotificationTime = (TextView) v.findViewById(R.id.tvNotiTime);
				holder.flImgNoti = (FrameLayout) v.findViewById(R.id.flImgNoti);
				holder.contentImgNoti = (RelativeLayout)v.findViewById(R.id.contentImgNoti);
				holder.imgNoti = (ImageView)v.findViewById(R.id.imgNoti);
				v.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) v.getTag();
			}

			BuzzebeesNotification notification = data.get(position);
			// The background is set in both cases so a recycled row never keeps the unread tint of
			// its previous item.
			if (!notification.IsRead)
			{
				holder.contentItem.setBackgroundColor(Color.parseColor("#701f8985"));
			}
			else
			{
				holder.contentItem.setBackgroundColor(Color.TRANSPARENT);
			}

			if (notification.ObjectType.equals("campaign"))
			{
				holder.flImgNoti.setVisibility(View.VISIBLE);
				if (params != null)
				{
					holder.contentImgNoti.setLayoutParams(params);
				}
				// The campaign picture URL is built from the campaign ID, while the agency logo
				// comes from campaignObject2.
				String img_url = AppSetting.API_URL_BUZZEBEES + "api/campaign/" + notification.campaignObject.ID
						+ "/picture";
				imageLoader.displayImage(img_url, holder.imgNoti, options,animateFirstListener);
				imageLoader.displayImage(notification.campaignObject2.AgencyLogo, holder.imgAgency, options,animateFirstListener);
				holder.tvAgency.setText(notification.campaignObject.AgencyName);
				holder.tvNotificationDescription.setText(notification.campaignObject.Name);

				// Timestamp, in seconds, is formatted as an absolute date in the app's locale,
				// then setNotificationTime replaces that text with a relative time from
				// CreateTime, so the row shows the relative form.
				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(mContext))
						.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else if (notification.ObjectType.equals("badge"))
			{
				holder.imgNoti.setVisibility(View.VISIBLE);
				holder.flImgNoti.setVisibility(View.VISIBLE);
				holder.imgAgency.setImageResource(R.drawable.ic_launcher);
				holder.tvAgency.setText(mContext.getString(R.string.app_name));
				String img_url = AppSetting.API_URL_BUZZEBEES + "api/badge/" + notification.badgeObject.id
						+ "/picture?type=large";
				imageLoader.displayImage(img_url, holder.imgNoti, options,animateFirstListener);
				// The platform line separator puts the badge name and the points sentence on
				// separate lines.
				final String newline = System.getProperty("line.separator");
				holder.tvNotificationDescription.setText(notification.badgeObject.name + newline + "You earned "
						+ notification.badgeObject.points + " points.");
				
				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(mContext))
						.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else if (notification.ObjectType.equals("message"))
			{
				holder.flImgNoti.setVisibility(View.GONE);
				// A message with no logo or agency name falls back to the launcher icon and the
				// app name.
				if (notification.messageObject.AgencyLogo == null || notification.messageObject.AgencyLogo.equals(""))
				{
					holder.imgAgency.setImageResource(R.drawable.ic_launcher);
				}
				else
				{
					imageLoader.displayImage(notification.messageObject.AgencyLogo, holder.imgAgency, options,animateFirstListener);
				}
				if (notification.messageObject.AgencyName == null || notification.messageObject.AgencyName.equals(""))
				{
					holder.tvAgency.setText(mContext.getString(R.string.app_name));
				}
				else
				{
					holder.tvAgency.setText(notification.messageObject.AgencyName);
				}
				holder.tvNotificationDescription.setText(notification.messageObject.message);

				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(context))
						.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else if (notification.ObjectType.equals("cat"))
			{
				holder.flImgNoti.setVisibility(View.GONE);
				imageLoader.displayImage(notification.categoryObject.AgencyLogo, holder.imgAgency, options,animateFirstListener);
				holder.tvAgency.setText(notification.categoryObject.AgencyName);
				holder.tvNotificationDescription.setText(notification.categoryObject.Name);

				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(context))
						.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else if (notification.ObjectType.equals("comment"))
			{
				holder.flImgNoti.setVisibility(View.GONE);
				holder.imgAgency.setImageResource(R.drawable.notification_toast_comments);
				holder.tvAgency.setText(mContext.getString(R.string.app_name));
				holder.tvNotificationDescription.setText(notification.commentObject.Message);

				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(context))
							.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else if (notification.ObjectType.equals("link"))
			{
				// Clearing the image with resource 0 drops any picture left from the item
				// previously bound to this row.
				holder.imgNoti.setImageResource(0);
				holder.imgNoti.setVisibility(View.GONE);
				holder.tvNotificationDescription.setText(notification.linkObject.message);

				Date date = new Date(Long.valueOf(notification.Timestamp) * 1000L);
				String strDate = new SimpleDateFormat("dd MMM yyyy HH:mm", LanguageSetting.GetLocale(context))
						.format(date);
				holder.tvNotificationTime.setText(strDate);

				setNotificationTime(holder.tvNotificationTime, notification.CreateTime);
			}
			else
			{
				// Types not matched above show only a placeholder description.
				holder.imgNoti.setVisibility(View.GONE);

				holder.tvNotificationDescription.setText("unknow notification");
			}

			if (!notification.IsCallUnreaded)
			{
				notification.IsCallUnreaded = true;
			}
			return v;
		}
	}

	/**
	 * Constructed with the dialog's current code and body, but both are overwritten by the actual
	 * response in onSuccess.
	 */
	class GetBuzzebeesNotificationListener extends AsyncHttpResponseHandler
	{
		int response_code = 0;
		String response_text = "";

		public GetBuzzebeesNotificationListener(int response_code, String response_text)
		{
			this.response_code = response_code;
			this.response_text = response_text;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
		{
			// A null body becomes an empty string; otherwise the bytes are decoded with the
			// platform default charset.
			String response_text = (responseBody != null) ? new String(responseBody) : "";

			// At this point response_code still holds the value given to the constructor, not the
			// new status.
			Log.i(LOGCAT, "(GetBuzzebeesNotificationListener|onComplete)response={" + response_code + "}:" + response_text);

			this.response_text = response_text;
			this.response_code = statusCode;

			if (response_code == 200)
			{
				try
				{
					JSONArray jsonRoot = new JSONArray(response_text);

					// Counts unread items by parsing every entry; a JSONException from any entry
					// stops the count and is logged, but the body is still passed on below.
					for (int i1 = 0; i1 < jsonRoot.length(); i1++)
					{
						JSONObject jsonNoti = jsonRoot.getJSONObject(i1);
						BuzzebeesNotification bNoti = new BuzzebeesNotification(jsonNoti);
						if (!bNoti.IsRead)
							gUnreadCount++;
					}

					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							if (gUnreadCount > 0 && gUnreadCount < 100 || gUnreadCount <= 99)
							{
							}
						}
					});
				}
				catch (JSONException e)
				{
					Log.i(LOGCAT, "(JSONException|GetBuzzebeesNotificationForCountListener|onComplete|1): Error " + e.getMessage());
				}
			}
			// Hands the same body to the dialog, which parses it again to build the displayed
			// list.
			processJsonNotificationList(response_code, response_text);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
		{
			// Failures take the success path, so an error status and its body appear in the status
			// panel, for example "500 : body".
			onSuccess(statusCode, headers, responseBody);
		}
	}

	/**
	 * Handles the mark-read requests; the success log prints the dialog's stored code and body,
	 * not this response.
	 */
	public class GetBuzzebeesUnreadNotificationListener extends AsyncHttpResponseHandler
	{
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
		{
			Log.i(LOGCAT, "(GetBuzzebeesUnreadNotificationListener|onComplete)response={"
					+ NotificationDialog.this.response_code + "}:" + NotificationDialog.this.response_text);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
		{
			// A failed mark-read is only printed; no retry follows.
			error.printStackTrace();
		}

	}

	/**
	 * Posted to the handler so the toast is created on that thread whatever thread calls this.
	 */
	private void showToast(final String msg)
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
				toast.show();
			}
		});
	}
	
	/**
	 * Dismisses the dialog when set as a view's click listener.
	 */
	private class doClose implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			NotificationDialog.this.dismiss();
		}
	}
	
	/**
	 * One instance serves every displayImage call in the adapter.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	/**
	 * The URI list is static, so it is shared across all dialogs and rows; the first completed
	 * load of a URI fades in over 500 ms, and later loads of the same URI set the bitmap at once.
	 * A null bitmap leaves the view untouched.
	 */
	public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener
	{

		public static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			if (loadedImage != null)
			{
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay)
				{
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
				else
				{
					imageView.setImageBitmap(loadedImage);
				}
			}
		}
	}
}
